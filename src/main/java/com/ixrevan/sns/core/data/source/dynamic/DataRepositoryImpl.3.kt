package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.ff.FeatureFlagStore
import com.ixrevan.log.Logger
import com.ixrevan.log.tag
import com.ixrevan.sns.core.Provider
import com.ixrevan.sns.core.data.model.Agreement
import com.ixrevan.sns.core.data.model.ApiResponse
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Country
import com.ixrevan.sns.core.data.model.CountryCode
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.source.applicant.ApplicantDataSource
import com.ixrevan.sns.core.data.source.common.CommonService
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import logging.debug

/**
 * Combines five cached sources (applicant, documents, config, strings, feature flags) into one
 * state, and refreshes it whenever a server message arrives.
 */
internal class DataRepositoryImpl(
    private val settingsRepository: SettingsRepository,
    private val applicantDataSource: ApplicantDataSource,
    private val commonService: CommonService,

    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val tokenProvider: Provider<String?>,
    private val urlProvider: Provider<String?>,
): DynamicConfigRepository {

    private var updateJob: Job? = null
    private var loadJob: Job? = null

    private val applicantFlow: DynamicCache<Applicant, String> =
        DynamicCache(scope, dispatcher, { id -> commonService.getApplicant(id) }, "${tag()} Applicant")
    private val documentsFlow: DynamicCache<ApiResponse, Unit> =
        DynamicCache(scope, dispatcher, { commonService.getDocuments() }, "${tag()} Documents")
    private val configFlow: DynamicCache<AppConfig, Boolean> =
        DynamicCache(
            scope,
            dispatcher,
            { commonService.getConfig().copy(countries = generateCountries(commonService)) },
            "${tag()} Config"
        )
    private val stringsFlow: DynamicCache<DynamicConfigRepository.Strings, Unit> =
        DynamicCache(scope, dispatcher, { commonService.getStrings() }, "${tag()} Strings")
    private val featureFlagsFlow: DynamicCache<DynamicConfigRepository.FeatureFlags, Unit> =
        DynamicCache(scope, dispatcher, { commonService.getFeatureFlags() }, "${tag()} FeatureFlags")

    /**
     * The token is read once, when this property is built. The conflated buffer keeps only the
     * newest message, and each message restarts the update job. The catch ends the stream quietly
     * on error. Upstream stays subscribed for 5 seconds after the last subscriber leaves, and on
     * completion the running update job is cancelled.
     */
    override val serverMessages: SharedFlow<SNSMessage.ServerMessage> =
        applicantDataSource.subscribe(tokenProvider.get())
            .buffer(Channel.CONFLATED)
            .onStart { startUpdateJob() }
            .onEach { startUpdateJob() }
            .catch { }
            .onCompletion { updateJob?.cancel() }
            .shareIn(scope, SharingStarted.WhileSubscribed(5_000), replay = 0)

    private val initialState = MutableStateFlow<DynamicConfigRepository.State?>(null)
    override val state: MutableStateFlow<DynamicConfigRepository.State?> = initialState

    private fun startUpdateJob() {
        // The previous job is cancelled so that at most one update job runs, and a burst of
        // messages collapses to the latest one.
        updateJob?.cancel()
        updateJob = scope.launch(dispatcher) { initialize(this) }
    }

    private fun updateDataFlow() {
        val applicant = applicantFlow.state.value.lastOrNull()
        val documents = documentsFlow.state.value.lastOrNull()
        val config = configFlow.state.value.lastOrNull()
        val strings = stringsFlow.state.value.lastOrNull()
        val featureFlags = featureFlagsFlow.state.value.lastOrNull()

        // State is published only once all five caches hold a value. Until then, callers of state
        // see null or the last complete snapshot.
        if (applicant == null || documents == null || config == null || strings == null || featureFlags == null) {
            Logger.debug(tag(), "updateDataFlow: skipping ...")
            return
        }

        state.value = DynamicConfigRepository.State(
            applicant,
            documents,
            config,
            strings,
            featureFlags
        )
    }

    override suspend fun getStrings(): DynamicConfigRepository.Strings =
        loadStrings().getOrThrow()

    override suspend fun reload() {
        // Without an applicant id nothing can be fetched, so reload does nothing.
        if (settingsRepository.applicantId.isEmpty()) return
        // This waits for any pending state rebuild, then fetches all five sources in parallel.
        // Only applicant, documents and config are forced to reload. Strings and feature flags
        // reuse their cache.
        loadJob?.join()
        awaitAll(
            scope.async { fetchApplicant(settingsRepository.applicantId, true) },
            scope.async { fetchDocuments(true) },
            scope.async { fetchConfig(true) },
            scope.async { loadStrings() },
            scope.async { loadFeatureFlags() },
        )
        // Restarting the update job rebuilds the state from the freshly loaded caches.
        scope.launch { startUpdateJob() }
    }

    override suspend fun fetchDocuments(reload: Boolean): Result<ApiResponse> =
        loadWith(documentsFlow.state.value.lastOrNull()) { documentsFlow.get(Unit, reload) }

    override suspend fun getFeatureFlags(): DynamicConfigRepository.FeatureFlags =
        loadFeatureFlags().getOrThrow()

    suspend fun loadFeatureFlags(): Result<DynamicConfigRepository.FeatureFlags> =
        loadWith(featureFlagsFlow.state.value.lastOrNull()) { featureFlagsFlow.get(Unit, false) }

    override suspend fun loadApplicant(id: String, reload: Boolean): Applicant =
        fetchApplicant(id, reload).getOrThrow()

    /**
     * A null applicant is ignored. Otherwise the cache is replaced and the combined state is
     * rebuilt straight away.
     */
    override suspend fun updateApplicant(applicant: Applicant?) =
        applicant?.let { applicantFlow.load(it); updateDataFlow() } ?: Unit

    override suspend fun loadConfig(reload: Boolean): AppConfig =
        fetchConfig(reload).getOrThrow()

    suspend fun loadStrings(): Result<DynamicConfigRepository.Strings> =
        loadWith(stringsFlow.state.value.lastOrNull()) { stringsFlow.get(Unit, false) }

    /**
     * Waits for the running load, then runs [task] and refreshes the state when the result changed.
     *
     * @param prev - previous value of the cache
     * @param task - load function
     */
    private suspend fun <T> loadWith(
        prev: T?,
        task: suspend () -> T,
    ): T {
        // Waiting here keeps a load from interleaving with a state rebuild already in progress.
        loadJob?.join()
        return task().also {
            // The state is rebuilt only when the new Result differs from the cached value, so
            // repeated unchanged loads do not re-emit.
            if (prev != it)
                updateDataFlow()
        }
    }

    override suspend fun fetchApplicant(id: String, reload: Boolean): Result<Applicant> =
        loadWith(applicantFlow.state.value.lastOrNull()) { applicantFlow.get(id, reload) }

    override suspend fun fetchConfig(reload: Boolean): Result<AppConfig> =
        loadWith(configFlow.state.value.lastOrNull()) { configFlow.get(reload, reload) }

    private suspend fun initialize(coroutineScope: CoroutineScope) {
        // Each rebuild waits for the previous one, so state writes happen one at a time and in
        // order.
        loadJob?.join()
        loadJob = coroutineScope.launch(dispatcher) { updateDataFlow() }
    }

    companion object {

        private val countryCodes = listOf(
            "ARG",
            "BRA",
            "ARM",
            "ATA",
            "ATF",
            "ATG",
            "AUS",
            "AUT",
            "AZE",
            "BDI",
            "BEL",
            "BEN"
        )

        /**
         * Trims the countries to the count set by the feature flag, or pads them with random ones.
         */
        private suspend fun generateCountries(commonService: CommonService): List<Agreement> {
            val currentDocuments = commonService.getCountries()
            // A flag of "3" with 5 countries keeps the first 3. A flag of "8" appends 3 random
            // codes, which may repeat. A missing or non-numeric flag keeps the list as is.
            val targetCount = FeatureFlagStore.current().countriesCount?.toIntOrNull() ?: currentDocuments.size
            return when {
                targetCount < currentDocuments.count() -> currentDocuments.take(targetCount)
                else -> {
                    currentDocuments.toMutableList().apply {
                        repeat(targetCount - currentDocuments.count()) {
                            val code = countryCodes.random()
                            add(Agreement(CountryCode(code), Country(code, name = "countries.$code")))
                        }
                    }
                }
            }
        }
    }
}
