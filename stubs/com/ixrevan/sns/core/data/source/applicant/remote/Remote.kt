/*
 * Stand-in for the ID-verification SDK's applicant wire models (vendor's
 * core.data.source.applicant.remote, renamed com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.data.source.applicant.remote

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class CodeRequest(val type: String, val identifierType: String, val identifier: String)

data class CodeResponse(val checkId: String?, val resendAfterSeconds: Int? = null)

data class MrtdUploadResponse(val code: Int)

data class OtpResponse(val checkId: String?, val resendAfterMillis: Long? = null)

/** A form field model; the id keys its value. */
interface FieldItem {
    val id: String?
}

@Parcelize
data class QuestionField(
    override val id: String?,
    val name: String?,
    val title: String?,
    val type: String?,
    val isRequired: Boolean?,
    val value: String?,
    val rules: String?,
    val condition: String?,
    val format: String? = null,
    val options: List<RemoteOption>? = null,
) : FieldItem, Parcelable

@Parcelize
data class RemoteOption(val value: String, val title: String?) : Parcelable

/** A field of an applicant data form as the server describes it. */
data class RemoteField(
    val name: String,
    val placeholder: String? = null,
    val hint: String? = null,
    val required: Boolean = false,
    val capitalization: String? = null,
    val options: List<RemoteOption>? = null,
) : FieldItem {
    override val id: String?
        get() = name
}

@Parcelize
data class QuestionnaireResponse(
    val questionnaireId: String?,
    val title: String?,
    val subtitle: String?,
    val items: List<Item>?,
) : Parcelable {
    @Parcelize
    data class Item(
        val id: String?,
        val name: String?,
        val title: String?,
        val condition: String?,
        val isNewPage: Boolean?,
        val fields: List<QuestionField>?,
    ) : Parcelable
}

@Parcelize
data class FieldValue(val value: String? = null, val values: List<String>? = null) : Parcelable

@Parcelize
data class ResponseSection(val fields: MutableMap<String, FieldValue>? = mutableMapOf()) : Parcelable

@Parcelize
data class Questionnaire(
    val id: String?,
    val sections: MutableMap<String, ResponseSection> = mutableMapOf(),
) : Parcelable

@Parcelize
data class QuestionnaireSubmitModel(
    val userId: String,
    val questionnaireId: String?,
    val questionnaires: List<Questionnaire>? = null,
) : Parcelable
