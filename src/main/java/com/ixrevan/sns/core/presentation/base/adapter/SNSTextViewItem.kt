/*
 * Row item with optional text, null by default; its constructor is protected.
 */
package com.ixrevan.sns.core.presentation.base.adapter

internal data class SNSTextViewItem protected constructor(
    val text: CharSequence? = null
) : SNSDocumentItem(0)
