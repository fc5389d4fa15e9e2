/*
 * Row item with an optional String title, null by default; its constructor is protected.
 */
package com.ixrevan.sns.core.presentation.base.adapter

internal data class SNSTitleViewItem protected constructor(
    val text: String? = null
) : SNSDocumentItem(0)
