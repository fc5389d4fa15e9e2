/*
 * Stand-in for the ID-verification SDK's common data source (vendor's core.data.source.common,
 * renamed com.ixrevan.sns; the SDK is not served by any registry). Both talk to the vendor's
 * backend, an outside service, so they are interfaces only.
 */
package com.ixrevan.sns.core.data.source.common

import com.ixrevan.sns.core.data.model.Agreement
import com.ixrevan.sns.core.data.model.ApiResponse
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.remote.ConfigResponse
import com.ixrevan.sns.core.data.model.remote.DocumentsResponse
import com.ixrevan.sns.core.data.source.dynamic.DynamicConfigRepository
import kotlinx.coroutines.flow.Flow

/** State of the SDK session (set once the SDK is initialised). */
data class SdkState(val accessToken: String?, val applicantId: String?)

/** The SDK's shared operations. */
interface CommonRepository {
    /** The SDK state; null until the SDK is initialised. */
    fun getSdkState(): Flow<SdkState?>

    /** Sends the applicant's agreement and returns the updated applicant. */
    suspend fun sendAgreement(applicant: Applicant, agreement: Agreement): Applicant
}

/** A remote feature flag. */
data class RemoteFeatureFlag(val enabled: Boolean, val source: String?)

/** The SDK's backend calls. */
interface CommonService {
    suspend fun getApplicant(id: String): Applicant

    suspend fun getDocuments(): ApiResponse

    suspend fun getConfig(): AppConfig

    suspend fun getStrings(): DynamicConfigRepository.Strings

    suspend fun getStrings(language: String): Map<String, Any?>

    suspend fun getFeatureFlags(): DynamicConfigRepository.FeatureFlags

    suspend fun getFeatureFlags(names: List<String>): Map<String, RemoteFeatureFlag>

    suspend fun getCountries(): List<Agreement>

    suspend fun getCountryCodes(): List<Agreement>

    suspend fun loadConfig(config: SNSInitConfig, language: String): ConfigResponse

    suspend fun reloadConfig(language: String): ConfigResponse

    suspend fun loadDocuments(): DocumentsResponse
}
