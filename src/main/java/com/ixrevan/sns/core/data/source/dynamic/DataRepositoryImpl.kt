package com.ixrevan.sns.core.data.source.dynamic

import com.ixrevan.ff.FeatureFlags
import com.ixrevan.sns.core.common.SmsBroadcastReceiver
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.remote.response.map
import com.ixrevan.sns.core.data.source.common.CommonService
import kotlinx.coroutines.CoroutineScope

internal class DataRepositoryImpl(
    scope: CoroutineScope?,
    private val commonService: CommonService,
    flowPreferences: FlowPreferences,
    private val settingsRepository: SettingsRepository
) {

    /**
     * Rebuilds the config from the remote strings; both lambda arguments are ignored, so the
     * result never depends on a previous config. Keys from the init config win over remote keys
     * with the same name.
     */
    private val stringsKeeper: suspend (Unit, DynamicConfigRepository.Config) -> DynamicConfigRepository.Config = { _, _ ->
        val locale = SmsBroadcastReceiver.locale

        // Only string values are kept from the remote strings
        val processedConfig = commonService
            .getStrings(locale.language)
            .mapNotNull { (key, value) -> (value as? String)?.let { key to it } }

        val baseStrings = processedConfig.toMap().toMutableMap()

        val countryCodes = if (!FeatureFlags.current().accountAgreements) {
            // The country code source depends on the current accountAgreements flag, read on each
            // call.
            commonService
                .getCountryCodes()
        } else {
            generateFakeAgreements(commonService)
        }

        // Strings from the init config override the remote ones
        (SmsBroadcastReceiver.conf ?: SNSInitConfig())
            .strings
            ?.forEach { (key, value) -> baseStrings[key] = value }
        DynamicConfigRepository.Config(
            strings = baseStrings,
            countryCodes = countryCodes
        )
    }

    /**
     * A null id falls back to the default id from settings; the passed applicant is ignored and
     * replaced by the fetched one.
     */
    private val applicantKeeper: suspend (String?, Applicant) -> Applicant = { id, _ ->
        val useId = id ?: settingsRepository.getDefaultId()
        val response = commonService
            .getApplicant(useId)
        response.map()
    }
}
