/*
 * Loads the current applicant through the dynamic config repository, finds its QUESTIONNAIRE
 * document entry and fetches that questionnaire from the applicant repository. It returns the
 * questionnaire paired with a submit model holding the applicant id and questionnaire id. Any
 * Exception, including a failed id check, comes back as Result.failure.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.DocumentType
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireSubmitModel
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.data.source.dynamic.fetchApplicant

class RequestQuestionnaireUseCase(
    private val applicantRepository: ApplicantRepository,
    private val dataRepository: DynamicConfigRepository
) {

    constructor(serviceLocator: ServiceLocator) : this(
        applicantRepository = serviceLocator.applicantRepository,
        dataRepository = serviceLocator.dynamicConfigRepository
    )


    suspend operator fun invoke(): Result<QuestionnaireInfo> {
        return try {
            val applicant = fetchApplicant(dataRepository)
            val id = applicant.id

            //Assert
            val doc = applicant.getDocumentTypeInfo(DocumentType("QUESTIONNAIRE"))
            // Prefers primaryId and falls back to secondaryId; both are null when the applicant
            // has no QUESTIONNAIRE entry.
            val questionnaireId = doc?.primaryId ?: doc?.secondaryId
            // A null or empty id throws IllegalArgumentException, which the catch turns into a
            // failure; passing the check smart-casts the id to a non-null String.
            require(!questionnaireId.isNullOrEmpty())
            val questionnaireResponse =
                applicantRepository.getQuestionnaire(questionnaireId)
            val model = QuestionnaireSubmitModel(
                userId = id,
                questionnaireId = questionnaireId,
            )
            Result.success(QuestionnaireInfo(questionnaireResponse, model))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    data class QuestionnaireInfo(
        val questionnaireResponse: QuestionnaireResponse,
        val questionnaireSubmitModel: QuestionnaireSubmitModel?
    )
}
