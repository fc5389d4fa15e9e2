/*
 * Row item carrying an optional moderator comment, which is null by default.
 */
package com.ixrevan.sns.core.presentation.base.adapter

internal data class SNSDocumentsModeratorCommentViewItem(
    val moderatorComment: CharSequence? = null,
) : SNSDocumentItem(6)
