package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.sns.core.common.CoreState
import com.ixrevan.sns.core.common.parseTinInfos
import com.ixrevan.sns.core.data.model.FlowActionType
import com.ixrevan.sns.core.data.model.FlowType
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.ApiResponse
import com.ixrevan.sns.core.data.model.FieldConfig
import com.ixrevan.sns.core.data.model.toCountryDocuments
import com.ixrevan.sns.core.data.model.remote.toAppConfig
import com.ixrevan.sns.core.data.model.remote.toDocumentResult
import com.ixrevan.sns.core.data.source.common.CommonService
import com.ixrevan.ff.FeatureFlags
import com.ixrevan.log.LogLevel
import com.ixrevan.log.logTag
import com.ixrevan.sns.core.data.model.Document
import logging.debug
import org.json.JSONObject

internal class DataRepositoryImpl(
    private val commonService: CommonService,
    private val urlProvider: UrlProvider,
    private val tokenProvider: TokenProvider,
) {

    /**
     * reinit of null counts as false. Only true merges a reloaded config into the previous one;
     * anything else loads a fresh config and ignores the previous one.
     */
    private val configKeeper: suspend (Boolean?, AppConfig?) -> AppConfig = { reinit, config ->
        val lang = CoreState.locale.language

        LogLevel.debug(logTag(this), "updating config, reinit=$reinit")

        val appConfig = if (reinit == true) {
            // Values missing from the reloaded config keep the ones of the previous config
            val remote = commonService.reloadConfig(lang)
            // "<unknown>" is used only when neither config has a flow name.
            val flowName = remote.flowName ?: config?.flowName ?: "<unknown>"
            val flowId = remote.flowId ?: config?.flowId
            val actionType = remote.actionType ?: config?.actionType ?: FlowActionType.None
            val flowType = remote.flowType ?: config?.flowType ?: FlowType.Standalone
            val levelName = remote.levelName ?: config?.levelName
            // toNestedMap never returns null, so a non-null remote uiConfig with no map-valued
            // entries yields an empty map that replaces the previous uiConfig.
            val uiConfig = remote.uiConfig?.toNestedMap<Any, Any>() ?: config?.uiConfig
            val settings = remote.settings ?: config?.settings
            val extras = remote.extras ?: config?.extras
            val sections = remote.sections ?: config?.sections
            val texts = remote.texts ?: config?.texts
            val tinInfos = remote.tinInfos?.let { parseTinInfos(it) } ?: config?.tinInfos
            // A missing "countryStates" entry makes get return null, so only then is the previous
            // value kept.
            val countryStates = remote.uiConfig?.toNestedMap<Any, Any>()?.get("countryStates")
                ?.toNestedMap<String, String>() ?: config?.countryStates
            val countryDocuments = remote.documentsConfig?.let { toCountryDocuments(it) } ?: config?.countryDocuments
            val countryDependingFields = remote.uiConfig?.toNestedMap<Any, Any>()?.get("countryDependingFields")
                ?.toNestedMap<String, String>() ?: config?.countryDependingFields
            val fieldConfigs = FieldConfig.parse(remote.uiConfig) ?: config?.fieldConfigs
            // verificationUrl and accessToken are only carried over from the previous config,
            // never taken from the reloaded one.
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
            // Falls back to a default SNSInitConfig when CoreState.conf is null.
            commonService.loadConfig(CoreState.conf ?: SNSInitConfig(), lang).toAppConfig()
        }

        val verificationUrl = appConfig.verificationUrl
        if (verificationUrl != null) {
            // The feature flag is consulted only when the config has no verification URL.
            urlProvider.set(verificationUrl)
        } else if (FeatureFlags.configOverride.isEnabled) {
            // Fall back to the verification URL from the feature flag's JSON value
            try {
                // A null flag value becomes "", which JSONObject rejects; the exception is
                // swallowed and the URL is left unset.
                val json = JSONObject(FeatureFlags.configOverride.value ?: "")
                // optString gives "" for a missing key, so the provider is still set in that case.
                urlProvider.set(json.optString("verificationUrl"))
            } catch (e: Exception) {
                // Ignored
            }
        }
        val accessToken = appConfig.accessToken
        if (accessToken != null) {
            // The same fallback order as the URL: config value first, then the feature flag.
            tokenProvider.set(accessToken)
        } else if (FeatureFlags.configOverride.isEnabled) {
            // Fall back to the access token from the feature flag's JSON value
            try {
                val json = JSONObject(FeatureFlags.configOverride.value ?: "")
                tokenProvider.set(json.optString("accessToken"))
            } catch (e: Exception) {
                // Ignored
            }
        }

        appConfig
    }

    /**
     * Both arguments are ignored; every call reloads the documents from the service.
     */
    private val documentsKeeper: suspend (Unit, ApiResponse?) -> ApiResponse = { _, _ ->
        val status = commonService.loadDocuments()
        val items = ArrayList<Document>(status.documents.size)
        status.documents.forEach {
            // Entries with a null value are kept, as documents with a null result, and the map's
            // iteration order is preserved.
            items.add(Document(it.key, it.value?.let(::toDocumentResult)))
        }
        ApiResponse(
            reviewStatus = status.reviewStatus,
            documents = items.toList(),
            cameraVersion = status.cameraVersion
        )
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
