/*
 * Works out the verification steps for one document and lets each subclass load the final list.
 * The applicant and the documents config come from the dynamic config repository. A country is
 * then chosen, and the configured steps for the document's type are pushed to the applicant
 * repository in config order. Only after that is loadSteps called. Any exception is passed through
 * handleError and returned as Either.Left.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentsConfig
import com.ixrevan.sns.core.data.model.remote.VerificationStep
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.core.domain.model.Either

internal abstract class BaseDocumentUseCase<P : BaseDocumentUseCase.DocumentParams>(
    commonRepository: CommonRepository,
    val applicantRepository: ApplicantRepository,
    val settingsRepository: SettingsRepository,
    private val dataRepository: DynamicConfigRepository,
) : BaseUseCase<List<VerificationStep>, P>(commonRepository) {

    public abstract class DocumentParams(
        public val document: Document,
        public val country: String? = null
    )

    override suspend fun run(params: P): Either<Exception, List<VerificationStep>> {
        return try {
            val applicant = dataRepository.getApplicant()
            val documentsResult = dataRepository.getDocumentsConfig(true)
            // If data is null or is not a DocumentsConfig, this cast throws, and the catch below
            // turns it into Either.Left.
            val documents = (documentsResult.data as DocumentsConfig).documents

            // Fallback order: params, then the first config document with a non-empty country,
            // then the applicant, then "ATA". For example, a null param with documents [country
            // "", country "DEU"] gives "DEU".
            val country = params.country
                ?: documents.firstOrNull { !it.country.isNullOrEmpty() }?.country
                ?: applicant.country
                ?: "ATA"

            val documentFromConfig = documents.find { it.type == params.document.type }
            // If no document has this type or its result is null, nothing is pushed, but loadSteps
            // still runs.
            val steps = documentFromConfig?.result?.steps.orEmpty()

            // Пушим порядок требуемых шагов
            steps.forEach { applicantRepository.pushStep(applicant.id, it) }

            Either.Right(loadSteps(params, applicant, country))
        } catch (e: Exception) {
            Either.Left(handleError(e))
        }
    }

    /**
     * Receives the country already resolved, so implementations never get null.
     */
    protected abstract suspend fun loadSteps(
        params: P,
        applicant: Applicant,
        country: String
    ): List<VerificationStep>

}
