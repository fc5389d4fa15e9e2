/*
 * Row item with an optional moderation title, comment and step state, each null by default.
 */
package com.ixrevan.sns.core.presentation.base.adapter

import com.ixrevan.sns.core.widget.SNSStepState

internal data class SNSModeratorCommentViewItem(
    val moderationTitle: CharSequence? = null,
    val moderationComment: CharSequence? = null,
    val state: SNSStepState? = null,
) : SNSDocumentItem(2)
