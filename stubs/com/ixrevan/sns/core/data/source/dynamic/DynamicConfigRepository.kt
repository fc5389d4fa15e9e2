/*
 * Stand-in for the ID-verification SDK's dynamic data repository contract (vendor's
 * core.data.source.dynamic, renamed com.ixrevan.sns; the SDK is not served by any registry).
 * The project's DataRepositoryImpl implements it; the derived getters are built on the
 * members it implements.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.sns.core.data.model.Agreement
import com.ixrevan.sns.core.data.model.ApiResponse
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.DocumentsConfig
import com.ixrevan.sns.core.data.model.SNSMessage
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface DynamicConfigRepository {

    val serverMessages: SharedFlow<SNSMessage.ServerMessage>

    /** The combined state, once every source was loaded. */
    val state: StateFlow<State?>

    suspend fun getStrings(): Strings

    suspend fun reload()

    suspend fun fetchDocuments(reload: Boolean): kotlin.Result<ApiResponse>

    suspend fun getFeatureFlags(): FeatureFlags

    suspend fun loadApplicant(id: String, reload: Boolean): Applicant

    suspend fun updateApplicant(applicant: Applicant?)

    suspend fun loadConfig(reload: Boolean): AppConfig

    suspend fun fetchApplicant(id: String, reload: Boolean): kotlin.Result<Applicant>

    suspend fun fetchConfig(reload: Boolean): kotlin.Result<AppConfig>

    suspend fun getConfig(): AppConfig = loadConfig(false)

    suspend fun getAppConfig(reload: Boolean): AppConfig = loadConfig(reload)

    /** The applicant of the combined state; fails while it is not loaded. */
    suspend fun getApplicant(): Applicant =
        state.value?.applicant?.getOrThrow() ?: throw IllegalStateException("applicant is not loaded")

    /** The documents of the applicant's level, as a documents config. */
    suspend fun getDocumentsConfig(reload: Boolean): DocumentsResult =
        DocumentsResult(DocumentsConfig(fetchDocuments(reload).getOrThrow().documents))

    /** The SDK strings. */
    class Strings(val values: Map<String, String> = emptyMap()) {
        fun getString(key: String): String? = values[key]
    }

    /** Feature flags by name. */
    class FeatureFlags(val flags: Map<String, Boolean> = emptyMap()) {
        fun isEnabled(name: String): Boolean = flags[name] == true
    }

    /** Strings with the country agreements. */
    class Config(val strings: Map<String, String>, val countryCodes: List<Agreement>) {
        fun getString(key: String): String? = strings[key]
    }

    /** Documents config wrapper. */
    class DocumentsResult(val data: Any?)

    /** The combined state: the last load result of every source. */
    class State(
        val applicant: kotlin.Result<Applicant>,
        val documents: kotlin.Result<ApiResponse>,
        val config: kotlin.Result<AppConfig>,
        val strings: kotlin.Result<Strings>,
        val featureFlags: kotlin.Result<FeatureFlags>,
    )

    /** What a screen gets of the repository: the values loaded so far, or the error. */
    class Result(
        val error: Exception?,
        val applicant: Value<Applicant>,
        val appConfig: Value<AppConfig>,
        val apiResponse: Value<ApiResponse>,
    ) {
        companion object {
            fun of(state: State): Result {
                val error = listOf(state.applicant, state.config, state.documents)
                    .firstNotNullOfOrNull { it.exceptionOrNull() }
                return Result(
                    error as? Exception ?: error?.let { Exception(it) },
                    Value(state.applicant.getOrNull()),
                    Value(state.config.getOrNull()),
                    Value(state.documents.getOrNull()),
                )
            }
        }
    }

    class Value<T>(val value: T?)
}

/** The applicant of the repository's combined state. */
suspend fun fetchApplicant(repository: DynamicConfigRepository): Applicant = repository.getApplicant()
