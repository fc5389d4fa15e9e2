/*
 * Stand-in for the ID-verification SDK's document row helpers (vendor's
 * core.presentation.helper, renamed com.ixrevan.sns; the SDK is not served by any registry):
 * builds the row of a document from its type, its status and the SDK strings.
 */
package com.ixrevan.sns.core.presentation.helper

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentItem
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentViewItem
import com.ixrevan.sns.core.presentation.base.adapter.SNSDocumentViewTypeInfo
import com.ixrevan.sns.core.widget.SNSStepState

/** What the document rows of a status screen are built from. */
data class DocumentItemsParams(val applicant: Applicant, val documents: List<Document>)

/** The SDK data a screen holds: its strings and the agreement items. */
data class AppData(val strings: Map<String, String> = emptyMap(), val items: List<Item>? = null) {
    data class Item(val id: String?, val agreement: Agreement?) {
        /** Agreement text, inline ([html]) or as a link ([url]). */
        data class Agreement(val html: String?, val url: String?)
    }
}

private fun ApplicantStatus.toStepState(): SNSStepState = when (this) {
    ApplicantStatus.None -> SNSStepState.INIT
    ApplicantStatus.Submitting -> SNSStepState.PROCESSING
    ApplicantStatus.Pending -> SNSStepState.PENDING
    ApplicantStatus.Approved -> SNSStepState.APPROVED
    ApplicantStatus.Rejected -> SNSStepState.REJECTED
}

private fun documentRow(strings: (String) -> String?, doc: Document, status: ApplicantStatus): SNSDocumentItem {
    val type = doc.type.value
    return SNSDocumentViewItem(
        state = status.toStepState(),
        title = strings("sns_step_${type}_title") ?: doc.type.typeName(),
        subtitle = strings("sns_step_${type}_${status.name.lowercase()}_subtitle"),
        // Only documents not yet handed in can be opened.
        isClickable = status == ApplicantStatus.None || status == ApplicantStatus.Rejected,
        typeInfo = SNSDocumentViewTypeInfo(SNSDocumentViewTypeInfo.Type.DOCUMENT, doc),
    )
}

/** The row of [doc] in status [currentDocStatus], with texts from [appData]. */
fun viewItemForDocument(
    appData: AppData?,
    doc: Document,
    currentDocStatus: ApplicantStatus,
    params: DocumentItemsParams,
): SNSDocumentItem = documentRow({ appData?.strings?.get(it) }, doc, currentDocStatus)

/** The row of [doc] in status [currentDocStatus], with texts from the repository's strings. */
suspend fun DynamicConfigRepository.viewItemForDocument(
    doc: Document,
    currentDocStatus: ApplicantStatus,
    params: DocumentItemsParams,
): SNSDocumentItem {
    val strings = getStrings()
    return documentRow({ strings.getString(it) }, doc, currentDocStatus)
}
