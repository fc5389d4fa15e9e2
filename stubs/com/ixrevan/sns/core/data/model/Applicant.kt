/*
 * Stand-in for the ID-verification SDK's applicant model (vendor's core.data.model, renamed
 * com.ixrevan.sns; the SDK is not served by any registry): the applicant as the SDK's backend
 * describes it, with only the members the bundled code reads.
 */
package com.ixrevan.sns.core.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class Applicant(
    val id: String,
    val inspectionId: String? = null,
    val country: String? = null,
    val agreement: Agreement? = null,
    /** Review status as the backend names it: init, pending, queued, onHold, completed. */
    val reviewStatus: String? = null,
    /** Review answer (GREEN / RED), present once the applicant was reviewed. */
    val reviewAnswer: String? = null,
    val documentTypes: Map<DocumentType, DocumentTypeInfo> = emptyMap(),
    /** The applicant's fixed data (e.g. the addresses it entered), as the backend keeps it. */
    val fixedInfo: FixedInfo? = null,
    /** The applicant's metadata: key to value. */
    val metadata: Map<String, String>? = null,
) {
    val isCompleted: Boolean
        get() = reviewStatus == "completed"

    fun isReviewed(): Boolean = isCompleted && reviewAnswer != null

    fun getDocumentTypeInfo(type: DocumentType): DocumentTypeInfo? = documentTypes[type]

    /** Ids of the entities the backend keeps for one document type. */
    data class DocumentTypeInfo(val primaryId: String?, val secondaryId: String?)

    /** The applicant's fixed data: its addresses, each a field-name to value map, in order. */
    data class FixedInfo(val addresses: List<Map<String, Any?>>? = null)

    /** Outcome of a check run for the applicant (e.g. the geolocation check). */
    data class Result(val answer: String?, val comment: String? = null)

    /** The applicant's entered data, field name to value. */
    @Parcelize
    data class Data(val fields: Map<String, String?>) : Parcelable
}

/** An agreement offered for one country. */
@Parcelize
data class Agreement(val countryCode: CountryCode, val country: Country) : Parcelable

@Parcelize
data class CountryCode(val code: String) : Parcelable

@Parcelize
data class Country(val code: String, val name: String) : Parcelable

/** Status of the applicant or of one of its documents. */
enum class ApplicantStatus {
    None,
    Submitting,
    Pending,
    Approved,
    Rejected,
}

/** Orders documents by the order of the applicant's document types (unknown types last). */
class DocumentApplicantMapper(private val applicant: Applicant) : Comparator<Document> {
    private val order = applicant.documentTypes.keys.toList()

    override fun compare(a: Document, b: Document): Int {
        fun rank(d: Document) = order.indexOf(d.type).let { if (it < 0) Int.MAX_VALUE else it }
        return rank(a).compareTo(rank(b))
    }
}

/** Init configuration the host app gave the SDK. */
data class SNSInitConfig(
    val email: String? = null,
    val phone: String? = null,
    val strings: Map<String, String>? = null,
)

/** Messages of the SDK's server channel. */
sealed class SNSMessage {
    /** A message pushed by the server (the applicant or its documents changed). */
    data class ServerMessage(val type: String, val payload: Map<String, Any?> = emptyMap()) : SNSMessage()
}

/** Errors the SDK reports. */
sealed class SNSException(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    class Api(val errorCode: Int?, message: String? = null, cause: Throwable? = null) : SNSException(message, cause)
    class Network(cause: Throwable? = null) : SNSException(cause?.message, cause)
    class Unknown(cause: Throwable? = null) : SNSException(cause?.message, cause)
}
