/*
 * Sends an agreement for an applicant through the common repository and returns the resulting
 * applicant in a Result. Failures are mapped through ErrorMapper using the same repository.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.data.model.Agreement
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.domain.base.ErrorMapper

internal class SendAgreementUseCase(private val commonRepository: CommonRepository) {

    constructor(serviceLocator: ServiceLocator): this(serviceLocator.commonRepository)

    suspend operator fun invoke(applicant: Applicant, agreement: Agreement): Result<Applicant> {
        return try {
            // The agreement is only sent when the applicant does not have one yet
            val result = if (applicant.agreement != null) applicant else commonRepository.sendAgreement(applicant, agreement)
            Result.success(result)
        } catch (e: Exception) {
            // The mapped exception is wrapped rather than the original, so callers see errors in
            // the same form as the BaseUseCase subclasses.
            Result.failure(ErrorMapper.mapError(commonRepository, e))
        }
    }
}
