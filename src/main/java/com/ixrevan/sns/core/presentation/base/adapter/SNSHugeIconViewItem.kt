/*
 * Row item holding an icon key; its constructor is protected.
 */
package com.ixrevan.sns.core.presentation.base.adapter

internal data class SNSHugeIconViewItem protected constructor(
    val iconKey: String
) : SNSDocumentItem(0)
