/*
 * Stand-in for the ID-verification SDK's questionnaire use cases (vendor's `domain` package,
 * renamed com.ixrevan.sns.domain; the SDK is not served by any registry).
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository

/** Loads the applicant's questionnaire with its prefilled answers. */
class QuestionnaireUseCase(private val serviceLocator: ServiceLocator) {
    suspend operator fun invoke(): Result<RequestQuestionnaireUseCase.QuestionnaireInfo> =
        RequestQuestionnaireUseCase(serviceLocator)()
}

/** The applicant whose questionnaire is filled in. */
class QuestionnaireDataUseCase(
    private val dynamicConfigRepository: DynamicConfigRepository,
    private val commonRepository: CommonRepository,
    private val applicantRepository: ApplicantRepository,
) {
    suspend operator fun invoke(): Result<Applicant> = runCatching { dynamicConfigRepository.getApplicant() }
}
