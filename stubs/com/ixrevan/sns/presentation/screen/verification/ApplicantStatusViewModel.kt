/*
 * Stand-in for the ID-verification SDK's applicant status screen (vendor's
 * presentation.screen.verification, renamed com.ixrevan.sns; the SDK is not served by any
 * registry): the base of the status view models, with the string lookups, document filtering
 * and events the status builders use.
 */
package com.ixrevan.sns.presentation.screen.verification

import androidx.fragment.app.Fragment
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentApplicantMapper
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.data.source.extensions.SNSExtensionsDataSource
import com.ixrevan.sns.core.domain.SendAgreementUseCase
import com.ixrevan.sns.core.presentation.base.SNSViewModel
import com.ixrevan.sns.core.presentation.helper.AppData
import com.ixrevan.sns.core.presentation.helper.DocumentItemsParams

/** The applicant status screen. */
open class StatusFragment : Fragment()

/** Texts of the dialog that confirms leaving the flow. */
data class ExitConfirmation(
    val title: CharSequence?,
    val message: CharSequence?,
    val positiveButton: CharSequence?,
    val negativeButton: CharSequence?,
)

/** What a view model listing the applicant's documents has. */
internal interface DocumentControllerViewModel {
    val commonRepository: CommonRepository
    val sendAgreementUseCase: SendAgreementUseCase
    val dynamicConfigRepository: DynamicConfigRepository
    val extensionsDataSource: SNSExtensionsDataSource

    suspend fun getStatusString(key: String): CharSequence? = dynamicConfigRepository.getStrings().getString(key)

    /** Whether some document was not handed in yet (it has no result). */
    fun hasDocumentsToSubmit(params: DocumentItemsParams): Boolean = params.documents.any { it.result == null }

    /** The documents to list, in the applicant's order. */
    fun createDocumentItems(documents: List<Document>, applicant: Applicant): List<Document> =
        documents.sortedWith(DocumentApplicantMapper(applicant))

    /** The state shown once every document was handed in. */
    suspend fun showSubmittedStatus(): ApplicantStatusState = ApplicantStatusState.ContentState(
        getStatusString("sns_status_SUBMITTED_title"),
        getStatusString("sns_status_SUBMITTED_subtitle"),
        getStatusString("sns_status_SUBMITTED_footerHtml"),
        emptyList(),
        getStatusString("sns_status_SUBMITTED_action_continue"),
    )
}

internal abstract class ApplicantStatusViewModel :
    SNSViewModel<ApplicantStatusState>(ApplicantStatusState.createEmptyState()),
    DocumentControllerViewModel {

    /** Show an agreement text given inline. */
    class ShowDocumentEvent(val html: String) : SNSViewModelEvent

    /** Open a link. */
    class OpenLinkEvent(val url: String) : SNSViewModelEvent

    abstract override val commonRepository: CommonRepository
    abstract override val dynamicConfigRepository: DynamicConfigRepository

    private var appData = AppData()

    fun appDataHolder(): AppData = appData

    suspend fun getLocalizedString(key: String): String? =
        appData.strings[key] ?: dynamicConfigRepository.getStrings().getString(key)

    /** Whether no agreement has to be accepted (the config lists none). */
    fun isNoAgreement(): Boolean = appData.items.isNullOrEmpty()

    /** The documents of the applicant's level, in the applicant's order. */
    fun filterDocuments(documents: List<Document>, applicant: Applicant): List<Document> =
        createDocumentItems(documents, applicant)

    /** The state once the applicant was reviewed. */
    suspend fun showReviewedStatus(): ApplicantStatusState = ApplicantStatusState.ContentState(
        getLocalizedString("sns_status_REVIEWED_title"),
        getLocalizedString("sns_status_REVIEWED_subtitle"),
        getLocalizedString("sns_status_REVIEWED_footerHtml"),
        emptyList(),
        getLocalizedString("sns_status_REVIEWED_action_continue"),
    )

    fun handleError(error: Exception) {
        throwError(error, documentType)
    }

    fun onLinkClicked(url: String) {
        sendEvent(OpenLinkEvent(url))
    }

    /** Rebuilds the screen from the loaded config, applicant and documents. */
    fun updateState(appConfig: AppConfig?, applicant: Applicant?, documents: List<Document>?) {
        appData = appData.copy(strings = appConfig?.texts ?: appData.strings)
        if (applicant == null || documents == null) return
        updateState { buildInitialStatus(DocumentItemsParams(applicant, documents)) }
    }
}
