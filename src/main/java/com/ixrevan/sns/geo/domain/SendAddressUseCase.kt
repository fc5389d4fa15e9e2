/*
 * Loads the stored data of the applicant whose id comes from settings, overlays the given fields,
 * and sends the result back as a single address with the country.
 */
package com.ixrevan.sns.geo.domain

import com.ixrevan.sns.core.data.model.FieldName
import com.ixrevan.sns.core.data.source.applicant.ApplicantRepository
import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import com.ixrevan.sns.core.domain.base.ErrorMapper

internal class SendAddressUseCase(
    private val applicantRepository: ApplicantRepository,
    private val settingsRepository: SettingsRepository,
    private val commonRepository: CommonRepository,
) {

    suspend operator fun invoke(fields: Map<String, Any>) = try {
        val applicantId = settingsRepository.getApplicantId()

        applicantRepository.getApplicantData(applicantId)
            .orEmpty()
            .toMutableMap()
            .apply {
                // Later putAll wins, so keys in fields replace stored values of the same name.
                this.putAll(fields)
            }.let {
                // Country also goes at the top level, taken from fields or else an empty string.
                mapOf(
                    FieldName.country.value to (fields[FieldName.country.value] ?: ""),
                    "addresses" to listOf(it)
                )
            }
            .let {
                applicantRepository.updateApplicant(applicantId, it, null)
            }
    } catch (e: Exception) {
        // Any exception from the repositories becomes a failed Result through ErrorMapper.
        Result.failure(
            ErrorMapper.map(commonRepository, e)
        )
    }
}
