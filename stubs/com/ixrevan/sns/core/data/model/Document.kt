/*
 * Stand-in for the ID-verification SDK's document model (vendor's core.data.model, renamed
 * com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.data.model

import com.ixrevan.sns.core.data.model.remote.VerificationStep

/** A document type, e.g. IDENTITY, SELFIE, QUESTIONNAIRE. */
data class DocumentType(val value: String) {

    /** Icon key of the type, as the icon handler resolves it (e.g. "IDENTITY" -> "identity"). */
    fun iconType(): String = value.lowercase()

    /** Display name of the type (e.g. "PROOF_OF_RESIDENCE" -> "Proof of residence"). */
    fun typeName(): CharSequence =
        value.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
}

/** Review result of a document, with the steps the document asks for. */
data class DocumentResult(
    val reviewAnswer: String? = null,
    val steps: List<VerificationStep>? = null,
)

/** A document of the applicant. */
data class Document(
    val type: DocumentType,
    val result: DocumentResult?,
    val country: String? = null,
)

/** Documents configured for the applicant's level. */
data class DocumentsConfig(val documents: List<Document>)

/** Applicant info that comes with the documents response. */
data class ApplicantInfo(val levelName: String?)

/** The documents response: review status and the documents. */
data class ApiResponse(
    val reviewStatus: String?,
    val documents: List<Document>,
    val cameraVersion: String?,
    val applicantInfo: ApplicantInfo? = null,
)

/** Whether a document step must be recorded on video. */
enum class VideoRequiredType {
    Disabled,
    Enabled,
    PhotoRequired,
}

/** Kinds of flow actions. */
enum class FlowActionType {
    None,
    PaymentMethod,
    Questionnaire,
}

/** How the verification flow runs. */
enum class FlowType {
    Standalone,
    Module,
    Actions,
}

/** A flow action with its items and section, as built from the remote flow state. */
data class FlowAction(
    val id: String?,
    val name: String?,
    val type: FlowActionType?,
    val analyticsName: String?,
    val description: String?,
    val actions: List<FlowActionItem>,
    val section: FlowActionSection,
) {
    data class FlowActionItem(val id: String?, val title: String?, val value: String?)

    data class FlowActionSection(
        val id: String?,
        val name: String?,
        val description: String?,
        val sectionName: String?,
        val sectionValue: String?,
    )
}
