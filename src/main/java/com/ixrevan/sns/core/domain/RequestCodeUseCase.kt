/*
 * Requests a code for an applicant. It reads the applicant id from settings, then sends a code
 * request of type applicant with the caller's identifier type and identifier. The response, or the
 * caught exception, is returned as a Result.
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.applicant.remote.CodeRequest
import com.ixrevan.sns.core.data.source.applicant.remote.CodeResponse
import com.ixrevan.sns.core.data.source.settings.SettingsRepository

internal class RequestCodeUseCase(
    private val settingsRepository: SettingsRepository,
    private val applicantRepository: ApplicantRepository
) {

    suspend operator fun invoke(identifierType: String, identifier: String): Result<CodeResponse> {
        return try {
            val settings = settingsRepository.getApplicantId()
            val result = applicantRepository.requestCode(settings, CodeRequest(type = "applicant", identifierType = identifierType, identifier = identifier))
            Result.success(result)
        } catch (e: Exception) {
            // The exception is returned unchanged and is not passed through ErrorMapper, unlike
            // the other use cases here.
            Result.failure(e)

        }
    }
}
