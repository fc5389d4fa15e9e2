/*
 * Models the applicant status screen as four state subclasses: an empty placeholder, a full
 * content screen, a moderator comment screen and an exit confirmation screen. Each subclass
 * decides which of the shared title, subtitle, footer, documents and button fields it fills, and
 * passes null or an empty list for the rest.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentItem
import com.ixrevan.sns.core.presentation.base.adapter.SNSModeratorCommentViewItem

sealed class ApplicantStatusState constructor(
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val footer: CharSequence?,
    documents: List<SNSDocumentItem>,
    val buttonText: CharSequence?
) : SNSViewModel.SNSViewModelState {

    /**
     * This is the only mutable field. Code in the module may replace the list after construction,
     * while the text fields stay fixed.
     */
    var documents: List<SNSDocumentItem> = documents
        internal set

    companion object {
        /**
         * Each call builds a new EmptyState instance, which has no texts and an empty documents
         * list.
         */
        internal fun createEmptyState(): ApplicantStatusState = EmptyState()
    }

    internal class EmptyState : ApplicantStatusState(null, null, null, emptyList(), null)

    internal class ContentState(
        title: CharSequence?,
        subtitle: CharSequence?,
        footer: CharSequence?,
        documents: List<SNSDocumentItem>,
        buttonText: CharSequence?
    ) : ApplicantStatusState(title, subtitle, footer, documents, buttonText)
    /**
     * Shows one moderator comment as a one-element documents list, with no title, subtitle or
     * button.
     */
    internal class ModeratorCommentState(
        viewItem: SNSModeratorCommentViewItem,
        footer: CharSequence?
    ) : ApplicantStatusState(null, null, footer, listOf(viewItem), null)

    /**
     * Extra data lives in content and exitConfirmation, and the documents list starts empty.
     */
    internal class ExitConfirmationState(val content: Map<String, Any>, footer: CharSequence?, buttonText: CharSequence?, val exitConfirmation: ExitConfirmation) : ApplicantStatusState(null, null, footer, emptyList(), buttonText)
}
