/*
 * Stand-in for the ID-verification SDK's shared questionnaire use cases (vendor's core.domain,
 * renamed com.ixrevan.sns; the SDK is not served by any registry).
 */
package com.ixrevan.sns.core.domain

import com.ixrevan.sns.core.data.source.common.CommonRepository
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import com.ixrevan.sns.core.presentation.form.model.CountriesData
import kotlin.coroutines.cancellation.CancellationException

class QuestionnaireUseCases(
    val commonRepository: CommonRepository,
    val dynamicConfigRepository: DynamicConfigRepository,
) {
    /**
     * The countries of the config (code to name); the applicant's country, when known, is the
     * preselected and default one.
     */
    suspend fun getCountries(reload: Boolean): Result<CountriesData.Info> = try {
        val config = dynamicConfigRepository.getAppConfig(reload)
        val country = dynamicConfigRepository.state.value?.applicant?.getOrNull()?.country
        Result.success(
            CountriesData.Info(
                countries = config.countries.associate { it.countryCode.code to it.country.name },
                countryCode = country,
                countryInfo = null,
                defaultCountry = country,
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
