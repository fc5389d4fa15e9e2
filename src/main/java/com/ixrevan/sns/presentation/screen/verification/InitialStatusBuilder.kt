/*
 * Builds the initial applicant status screen. A reviewed applicant gets the reviewed state
 * instead; otherwise the localized texts and the filtered documents become a ContentState.
 */
package com.ixrevan.sns.presentation.screen.verification

import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.presentation.helper.DocumentItemsParams
import com.ixrevan.sns.core.presentation.helper.viewItemForDocument

internal suspend fun ApplicantStatusViewModel.buildInitialStatus(params: DocumentItemsParams): ApplicantStatusState {
    val applicant = params.applicant

    // Returns early, so a reviewed applicant never sees the initial document list.
    if (applicant.isReviewed()) {
        return showReviewedStatus()
    }

    val title = getLocalizedString("sns_status_INITIAL_title")
    val subTitle = getLocalizedString("sns_status_INITIAL_subtitle")
    // The footer key switches to its noAgreement variant when isNoAgreement() is true.
    val footer = if (isNoAgreement())
        getLocalizedString("sns_status_INITIAL_footerHtml_noAgreement")
    else
        getLocalizedString("sns_status_INITIAL_footerHtml")

    val docs = filterDocuments(params.documents, applicant)

    return ApplicantStatusState.ContentState(
        title,
        subTitle,
        footer,
        docs.map { doc ->
            viewItemForDocument(
                appData = appDataHolder(),
                doc = doc,
                currentDocStatus = ApplicantStatus.None,
                params = params
            )
        },
        getLocalizedString("sns_status_INITIAL_action_continue")
    )
}
