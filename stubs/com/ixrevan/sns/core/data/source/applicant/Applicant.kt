/*
 * Stand-in for the ID-verification SDK's applicant data sources (vendor's
 * core.data.source.applicant, renamed com.ixrevan.sns; the SDK is not served by any registry).
 * They talk to the vendor's backend, an outside service, so they are interfaces only.
 */
package com.ixrevan.sns.core.data.source.applicant

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.model.remote.Metavalue
import com.ixrevan.sns.core.data.model.remote.VerificationStep
import com.ixrevan.sns.core.data.source.applicant.remote.CodeRequest
import com.ixrevan.sns.core.data.source.applicant.remote.CodeResponse
import com.ixrevan.sns.core.data.source.applicant.remote.MrtdUploadResponse
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import kotlinx.coroutines.flow.Flow

interface ApplicantRepository {
    suspend fun requestCode(applicantId: String, request: CodeRequest): CodeResponse

    suspend fun updateApplicant(applicantId: String, data: Map<String, Any>, unsetFields: List<String>?): Result<Applicant>

    /** Sets the applicant's data fields and clears [unsetFields]. */
    suspend fun updateFields(applicantId: String, fields: Map<String, Any>, unsetFields: List<String>?)

    /** Sets the applicant's core fields (email, phone) and metadata, clears [unsetCoreFields]; the applicant as it then stands. */
    suspend fun updateApplicant(applicantId: String, email: String?, phone: String?, metadata: List<Metavalue>, unsetCoreFields: List<String>?): Applicant

    suspend fun getApplicantData(applicantId: String): Map<String, Any>?

    suspend fun pushStep(applicantId: String, step: VerificationStep)

    suspend fun uploadMrtdData(
        applicantId: String,
        imageId: String,
        countryCode: String,
        idDocType: String,
        data: List<String>,
    ): MrtdUploadResponse

    suspend fun getQuestionnaire(id: String): QuestionnaireResponse

    suspend fun submitQuestionnaire(questionnaire: Questionnaire): QuestionnaireResponse
}

/** The server message channel of the applicant. */
interface ApplicantDataSource {
    fun subscribe(token: String?): Flow<SNSMessage.ServerMessage>
}
