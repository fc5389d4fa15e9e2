/*
 * Builds the status screen for an applicant who still has documents to submit.
 * showSubmittingStatus reads the applicant and its documents from the params, looks up localized
 * status texts and turns each document into a list item marked as submitting. All of this runs
 * inside updateState, so the value the block returns becomes the new screen state.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.data.source.extensions.SNSExtensionsDataSource
import com.ixrevan.sns.core.domain.SendAgreementUseCase
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentItem
import com.ixrevan.sns.core.presentation.helper.DocumentItemsParams
import com.ixrevan.sns.core.presentation.helper.viewItemForDocument

/**
 * Exposes its four dependencies as overridden properties and starts in the empty state until a
 * show method replaces it.
 */
internal class SNSApplicantStatusViewModel(
    override val commonRepository: CommonRepository,
    override val sendAgreementUseCase: SendAgreementUseCase,
    override val dynamicConfigRepository: DynamicConfigRepository,
    override val extensionsDataSource: SNSExtensionsDataSource
) : SNSViewModel<ApplicantStatusState>(ApplicantStatusState.createEmptyState()),
    DocumentControllerViewModel {

    fun showSubmittingStatus(params: DocumentItemsParams) {
        updateState {
            // A completed applicant or one with no documents left to submit skips the incomplete
            // screen and gets the submitted status instead, so the title, document and button
            // lookups below never run.
            if (params.applicant.isCompleted || !hasDocumentsToSubmit(params)) {
                return@updateState showSubmittedStatus()
            }

            val title = getStatusString("sns_status_INCOMPLETE_title")
            val subtitle = getStatusString("sns_status_INCOMPLETE_subtitle")
            val footer = getStatusString("sns_status_INCOMPLETE_footerHtml")

            // createDocumentItems builds items from the params' documents and applicant. Each item
            // becomes a view item with the Submitting status and the same params, so the list
            // keeps the order createDocumentItems produced.
            val documents: List<SNSDocumentItem> = createDocumentItems(params.documents, params.applicant)
                .map { dynamicConfigRepository.viewItemForDocument(it, ApplicantStatus.Submitting, params = params) }

            // The button reuses the INITIAL continue label rather than an INCOMPLETE key like the
            // texts above.
            val buttonText: CharSequence? = getStatusString("sns_status_INITIAL_action_continue")

            ApplicantStatusState.ContentState(title, subtitle, footer, documents, buttonText)
        }
    }
}
