/*
 * Keeps the applicant, documents, app config, strings and feature flags in five DynamicCache
 * instances plus a second documents cache, and combines their latest values into one State flow.
 * Each fetch or load method goes through loadWith. loadWith waits for any pending publish, asks
 * the cache, and republishes State only when the result differs from what the cache held before.
 * Each server message restarts an update job that republishes State. reload refreshes all five
 * caches in parallel and then does the same. The keeper lambdas build strings, applicant, config
 * and documents values straight from CommonService, and the config one also writes the
 * verification URL and access token into the providers.
 */
package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.ff.FeatureFlags
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.remote.response.map
import com.ixrevan.sns.core.data.source.common.CommonService
import kotlinx.coroutines.CoroutineScope
import com.ixrevan.sns.core.common.CoreState
import com.ixrevan.sns.core.common.parseTinInfos
import com.ixrevan.sns.core.data.model.FlowActionType
import com.ixrevan.sns.core.data.model.FlowType
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.ApiResponse
import com.ixrevan.sns.core.data.model.FieldConfig
import com.ixrevan.sns.core.data.model.toCountryDocuments
import com.ixrevan.sns.core.data.model.remote.toAppConfig
import com.ixrevan.sns.core.data.model.remote.toDocumentResult
import com.ixrevan.log.LogLevel
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.log.debug
import org.json.JSONObject
import com.ixrevan.ff.FeatureFlagStore
import com.ixrevan.log.Logger
import com.ixrevan.log.tag
import com.ixrevan.sns.core.Provider
import com.ixrevan.sns.core.data.model.Agreement
import com.ixrevan.sns.core.data.model.Country
import com.ixrevan.sns.core.data.model.CountryCode
import com.ixrevan.sns.core.data.model.SNSMessage
import com.ixrevan.sns.core.data.source.applicant.ApplicantDataSource
import com.ixrevan.sns.core.data.source.settings.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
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

/**
 * The supplied scope and dispatcher run every cache load and update job. configKeeper writes to
 * tokenProvider and urlProvider, and tokenProvider is read once for the message subscription.
 */
internal class DataRepositoryImpl(
    private val settingsRepository: SettingsRepository,
    private val applicantDataSource: ApplicantDataSource,
    internal val commonService: CommonService,
    flowPreferences: FlowPreferences,

    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val tokenProvider: Provider<String?>,
    private val urlProvider: Provider<String?>,
): DynamicConfigRepository {


    /**
     * Ignores both inputs. It fetches the remote strings for the current locale's language and
     * returns them with a country list, whose source depends on the accountAgreements flag.
     */
    private val stringsKeeper: suspend (Unit, DynamicConfigRepository.Config) -> DynamicConfigRepository.Config = { _, _ ->
        val locale = CoreState.locale

        // Only string values are kept from the remote strings
        val processedConfig = commonService
            .getStrings(locale.language)
            .mapNotNull { (key, value) -> (value as? String)?.let { key to it } }

        val baseStrings = processedConfig.toMap().toMutableMap()

        val countryCodes = if (!FeatureFlags.current().accountAgreements) {
            // With accountAgreements off, the country codes come straight from the service.
            commonService
                .getCountryCodes()
        } else {
            // With it on, generateCountries trims or pads the list to the countriesCount flag.
            generateCountries(commonService)
        }

        // Strings from the init config override the remote ones
        (CoreState.conf ?: SNSInitConfig())
            .strings
            ?.forEach { (key, value) -> baseStrings[key] = value }
        DynamicConfigRepository.Config(
            strings = baseStrings,
            countryCodes = countryCodes
        )
    }

    /**
     * The passed Applicant is ignored. A null id falls back to the settings' default id, and the
     * applicant is fetched anew and mapped.
     */
    private val applicantKeeper: suspend (String?, Applicant) -> Applicant = { id, _ ->
        val useId = id ?: settingsRepository.getDefaultId()
        val response = commonService
            .getApplicant(useId)
        response.map()
    }


    /**
     * With reinit true, it merges a reloaded config over the previous one. With reinit false or
     * null, it loads a fresh config from the init config. Either way it then updates the URL and
     * token providers.
     */
    private val configKeeper: suspend (Boolean?, AppConfig?) -> AppConfig = { reinit, config ->
        val lang = CoreState.locale.language

        LogLevel.debug(logTag(this), "updating config, reinit=$reinit")

        val appConfig = if (reinit == true) {
            // Values missing from the reloaded config keep the ones of the previous config
            val remote = commonService.reloadConfig(lang)
            // Example: a null remote flowName with a previous "kyc" gives "kyc"; if both are null
            // the result is "<unknown>".
            val flowName = remote.flowName ?: config?.flowName ?: "<unknown>"
            val flowId = remote.flowId ?: config?.flowId
            val actionType = remote.actionType ?: config?.actionType ?: FlowActionType.None
            val flowType = remote.flowType ?: config?.flowType ?: FlowType.Standalone
            val levelName = remote.levelName ?: config?.levelName
            // toNestedMap keeps only String-keyed sections whose value is a non-empty map, so
            // scalar top-level uiConfig values are dropped here.
            val uiConfig = remote.uiConfig?.toNestedMap<Any, Any>() ?: config?.uiConfig
            val settings = remote.settings ?: config?.settings
            val extras = remote.extras ?: config?.extras
            val sections = remote.sections ?: config?.sections
            val texts = remote.texts ?: config?.texts
            val tinInfos = remote.tinInfos?.let { parseTinInfos(it) } ?: config?.tinInfos
            // Takes the "countryStates" section narrowed to String-to-String maps: {USA: {CA:
            // California}} survives but {USA: 5} is dropped. A present section with no valid entry
            // yields an empty map rather than the previous value.
            val countryStates = remote.uiConfig?.toNestedMap<Any, Any>()?.get("countryStates")
                ?.toNestedMap<String, String>() ?: config?.countryStates
            // The documents config is parsed only when the remote one has it; otherwise the
            // previous country documents carry over.
            val countryDocuments = remote.documentsConfig?.let { toCountryDocuments(it) } ?: config?.countryDocuments
            val countryDependingFields = remote.uiConfig?.toNestedMap<Any, Any>()?.get("countryDependingFields")
                ?.toNestedMap<String, String>() ?: config?.countryDependingFields
            val fieldConfigs = FieldConfig.parse(remote.uiConfig) ?: config?.fieldConfigs
            // verificationUrl and accessToken are never taken from the reloaded config on this
            // path; they carry over from the previous one.
            AppConfig(
                flowName,
                flowType,
                levelName,
                flowId,
                actionType,
                uiConfig,
                settings,
                extras,
                sections,
                texts,
                tinInfos,
                countryStates,
                countryDocuments,
                countryDependingFields,
                fieldConfigs,
                config?.verificationUrl,
                config?.accessToken
            )
        } else {
            // The previous config is not consulted on this path, so the URL and token come from
            // the freshly loaded config.
            commonService.loadConfig(CoreState.conf ?: SNSInitConfig(), lang).toAppConfig()
        }

        val verificationUrl = appConfig.verificationUrl
        if (verificationUrl != null) {
            urlProvider.set(verificationUrl)
        } else if (FeatureFlags.configOverride.isEnabled) {
            // Fall back to the verification URL from the feature flag's JSON value
            try {
                // An unset flag value becomes an empty string, which JSONObject rejects by
                // throwing, so the catch leaves the provider untouched.
                val json = JSONObject(FeatureFlags.configOverride.value ?: "")
                // A JSON object without this key still sets the provider, to optString's empty
                // default.
                urlProvider.set(json.optString("verificationUrl"))
            } catch (e: Exception) {
                // Ignored
            }
        }
        val accessToken = appConfig.accessToken
        if (accessToken != null) {
            tokenProvider.set(accessToken)
        } else if (FeatureFlags.configOverride.isEnabled) {
            // Fall back to the access token from the feature flag's JSON value
            try {
                // Same fallback as for the verification URL, applied to the access token.
                val json = JSONObject(FeatureFlags.configOverride.value ?: "")
                tokenProvider.set(json.optString("accessToken"))
            } catch (e: Exception) {
                // Ignored
            }
        }

        appConfig
    }

    /**
     * Converts each status entry to a Document in the map's iteration order. An entry with a null
     * value gets a null result instead of being skipped.
     */
    private val documentsKeeper: suspend (Unit, ApiResponse?) -> ApiResponse = { _, _ ->
        val status = commonService.loadDocuments()
        val items = ArrayList<Document>(status.documents.size)
        status.documents.forEach {
            items.add(Document(it.key, it.value?.let(::toDocumentResult)))
        }
        ApiResponse(
            reviewStatus = status.reviewStatus,
            documents = items.toList(),
            cameraVersion = status.cameraVersion
        )
    }


    /**
     * Runs initialize. It is replaced on every server message and on reload, and cancelled when
     * the message flow completes.
     */
    private var updateJob: Job? = null
    /**
     * Publishes State. It is launched inside updateJob's coroutine, so cancelling updateJob
     * cancels it too, and every load joins it first.
     */
    private var loadJob: Job? = null

    /**
     * Each cache is keyed by its second type argument: the applicant id here, Unit for the
     * single-value caches and the reload flag for config.
     */
    internal val applicantFlow: DynamicCache<Applicant, String> =
        DynamicCache(scope, dispatcher, { id -> commonService.getApplicant(id) }, "${tag()} Applicant")
    internal val documentsFlow: DynamicCache<ApiResponse, Unit> =
        DynamicCache(scope, dispatcher, { commonService.getDocuments() }, "${tag()} Documents")
    /**
     * The loaded config's countries are replaced by generateCountries' trimmed or padded list.
     */
    private val configFlow: DynamicCache<AppConfig, Boolean> =
        DynamicCache(
            scope,
            dispatcher,
            { commonService.getConfig().copy(countries = generateCountries(commonService)) },
            "${tag()} Config"
        )
    internal val stringsFlow: DynamicCache<DynamicConfigRepository.Strings, Unit> =
        DynamicCache(scope, dispatcher, { commonService.getStrings() }, "${tag()} Strings")
    internal val featureFlagsFlow: DynamicCache<DynamicConfigRepository.FeatureFlags, Unit> =
        DynamicCache(scope, dispatcher, { commonService.getFeatureFlags() }, "${tag()} FeatureFlags")
    // Second cache of the documents response, read for the applicant's review level
    // (applicantInfo) by the status update; refreshed apart from documentsFlow.
    internal val documentsFlowOf: DynamicCache<ApiResponse, Unit> =
        DynamicCache(scope, dispatcher, { commonService.getDocuments() }, "${tag()} DocumentsOf")

    /**
     * The token is read once, when the repository is built. The conflated buffer keeps only the
     * newest unhandled message. Each message restarts the update job, errors end the flow
     * silently, and the upstream stays alive for 5 seconds after the last subscriber leaves.
     */
    override val serverMessages: SharedFlow<SNSMessage.ServerMessage> =
        applicantDataSource.subscribe(tokenProvider.get())
            .buffer(Channel.CONFLATED)
            .onStart { startUpdateJob() }
            .onEach { startUpdateJob() }
            .catch { }
            .onCompletion { updateJob?.cancel() }
            .shareIn(scope, SharingStarted.WhileSubscribed(5_000), replay = 0)

    /**
     * Stays null until updateDataFlow finds a value in all five caches.
     */
    private val initialState = MutableStateFlow<DynamicConfigRepository.State?>(null)
    override val state: MutableStateFlow<DynamicConfigRepository.State?> = initialState

    private fun startUpdateJob() {
        // Cancelling first keeps at most one update job, so a burst of messages restarts the
        // publish rather than queueing several.
        updateJob?.cancel()
        updateJob = scope.launch(dispatcher) { initialize(this) }
    }

    internal fun updateDataFlow() {
        // The last entry of each cache's state is taken as its current value.
        val applicant = applicantFlow.state.value.lastOrNull()
        val documents = documentsFlow.state.value.lastOrNull()
        val config = configFlow.state.value.lastOrNull()
        val strings = stringsFlow.state.value.lastOrNull()
        val featureFlags = featureFlagsFlow.state.value.lastOrNull()

        // If any cache is still empty, the previous State is left as it was.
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

    /**
     * getOrThrow rethrows the failure the strings cache returned.
     */
    override suspend fun getStrings(): DynamicConfigRepository.Strings =
        loadStrings().getOrThrow()

    override suspend fun reload() {
        // Nothing is reloaded without an applicant id.
        if (settingsRepository.applicantId.isEmpty()) return
        // Waits for a running publish so the reload doesn't overlap it.
        loadJob?.join()
        // Applicant, documents and config are requested with reload true; strings and feature
        // flags go through their usual reload-false path.
        awaitAll(
            scope.async { fetchApplicant(settingsRepository.applicantId, true) },
            scope.async { fetchDocuments(true) },
            scope.async { fetchConfig(true) },
            scope.async { loadStrings() },
            scope.async { loadFeatureFlags() },
        )
        // Once all five loads have finished, a fresh update job is scheduled to publish State.
        scope.launch { startUpdateJob() }
    }

    override suspend fun fetchDocuments(reload: Boolean): Result<ApiResponse> =
        loadWith(documentsFlow.state.value.lastOrNull()) { documentsFlow.get(Unit, reload) }

    override suspend fun getFeatureFlags(): DynamicConfigRepository.FeatureFlags =
        loadFeatureFlags().getOrThrow()

    /**
     * Always asks the cache with reload false.
     */
    suspend fun loadFeatureFlags(): Result<DynamicConfigRepository.FeatureFlags> =
        loadWith(featureFlagsFlow.state.value.lastOrNull()) { featureFlagsFlow.get(Unit, false) }

    override suspend fun loadApplicant(id: String, reload: Boolean): Applicant =
        fetchApplicant(id, reload).getOrThrow()

    /**
     * A null applicant does nothing; otherwise it is put into the cache and State is rebuilt at
     * once.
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
        // Joining first means the task never starts while a State publish is still running.
        loadJob?.join()
        return task().also {
            // Example: if the cache held a Result with applicant A and the task returns the same
            // A, nothing is published; if it returns B, State is rebuilt.
            if (prev != it)
                updateDataFlow()
        }
    }

    override suspend fun fetchApplicant(id: String, reload: Boolean): Result<Applicant> =
        loadWith(applicantFlow.state.value.lastOrNull()) { applicantFlow.get(id, reload) }

    /**
     * The reload flag is both the cache key and the reload switch, so true and false calls use
     * different keys.
     */
    override suspend fun fetchConfig(reload: Boolean): Result<AppConfig> =
        loadWith(configFlow.state.value.lastOrNull()) { configFlow.get(reload, reload) }

    private suspend fun initialize(coroutineScope: CoroutineScope) {
        loadJob?.join()
        // Launched in the caller's scope, which makes the publish a child of updateJob.
        loadJob = coroutineScope.launch(dispatcher) { updateDataFlow() }
    }

    companion object {

        /**
         * Pool of codes from which padding countries are drawn at random.
         */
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
            // A missing or non-numeric countriesCount keeps the current size, so 5 countries and
            // no flag give the same 5.
            val targetCount = FeatureFlagStore.current().countriesCount?.toIntOrNull() ?: currentDocuments.size
            return when {
                // Example: 5 countries with countriesCount "2" give the first 2.
                targetCount < currentDocuments.count() -> currentDocuments.take(targetCount)
                else -> {
                    currentDocuments.toMutableList().apply {
                        // With "8", three entries are appended. Codes are drawn independently, so
                        // they may repeat each other or existing countries.
                        repeat(targetCount - currentDocuments.count()) {
                            val code = countryCodes.random()
                            // The name holds a "countries.<code>" key rather than a display name.
                            add(Agreement(CountryCode(code), Country(code, name = "countries.$code")))
                        }
                    }
                }
            }
        }
    }
}


// Keeps the entries whose key is a K and whose value is a V; null when none is left
private inline fun <reified K, reified V> Map<*, *>.filterTyped(): Map<K, V>? =
    keys.filterIsInstance<K>()
        .mapNotNull { key -> (get(key) as? V)?.let { key to it } }
        .takeIf { it.isNotEmpty() }
        ?.toMap()

// Keeps the String-keyed entries whose value is a map with at least one K to V entry
private inline fun <reified K, reified V> Map<*, *>.toNestedMap(): Map<String, Map<K, V>> =
    mapNotNull { (key, value) ->
        (key as? String)?.let { name -> (value as? Map<*, *>)?.filterTyped<K, V>()?.let { name to it } }
    }.toMap()
