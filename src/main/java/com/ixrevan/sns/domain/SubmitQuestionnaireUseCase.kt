/*
 * Forwards a questionnaire to the applicant repository and returns the response, or any thrown
 * Exception, inside a Kotlin Result instead of letting it propagate.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.applicant.remote.Questionnaire
import com.ixrevan.sns.core.data.source.applicant.remote.QuestionnaireResponse

class SubmitQuestionnaireUseCase(
    private val applicantRepository: ApplicantRepository
) {

    suspend operator fun invoke(questionnaire: Questionnaire): Result<QuestionnaireResponse> {
        return try {
            Result.success(applicantRepository.submitQuestionnaire(questionnaire))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
