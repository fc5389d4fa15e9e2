/*
 * Exposes translations as a shared StateFlow that follows local storage, while its first
 * collection downloads the current language's translations and retries every five seconds until
 * that succeeds. The flow is built lazily, so localSource and scope must be assigned before
 * localizations is first read. The language comes from the saved preference or the device locale.
 * Each successful download stores the items, saves the update date and passes the returned code to
 * fetchLocalization.
 */
package core.data.app

import androidx.datastore.preferences.core.edit
import app.fetch.CachedFetcher
import app.preferences.AppPreferencesRepositoryBase
import app.preferences.DateUpdatedTransform
import timber.log.Timber
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import tormevan.core.data.app.LocalizationResponse

abstract class LocalizationRepository<APR : AppPreferencesRepositoryBase<*>> : PermissionRepository {
    /**
     * Built on the first read of localizations; unassigned lateinit fields then throw
     * UninitializedPropertyAccessException.
     */
    private val localizationFlow = lazy {
        createLocalizationFlow()
    }

    private fun createLocalizationFlow(): StateFlow<Localization> {
        val localFlow = localSource.observeLocalizations()
        val remoteFlow = flow {
            // Emitting first lets combine pass local translations through before the download
            // finishes.
            emit(Unit)

            // After one success, later restarts of the shared flow skip the remote fetch.
            if (loaded) return@flow

            val currentLanguage = resolveLanguage()
            // Read once, so every retry uses the same timestamp.
            val lastUpdated = remoteSource.getPreferences().first().localizationLastUpdateTimestamp
            var updateResponse = updateLocalization(currentLanguage, lastUpdated)
            // Retry every five seconds until the update succeeds
            while (!updateResponse) {
                delay(5000)
                updateResponse = updateLocalization(currentLanguage, lastUpdated)
            }
            loaded = true
        }

        // Only the local value is kept; the remote flow just drives the download.
        return combine(localFlow, remoteFlow) { localization, _ -> localization }
            .stateIn(
                scope = CoroutineScope(scope),
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = Localization()
            )
    }
    override val localizations: StateFlow<Localization>
        get() = localizationFlow.value
    private var loaded = false

    private suspend fun resolveLanguage(): String {
        val savedLanguage = remoteSource.getPreferences().first().appLanguageCode
        if (savedLanguage.isNotEmpty()) return savedLanguage

        val systemLanguage = Locale.getDefault().language
        // A two-letter code such as "de" becomes "DE"; codes of any other length fall back to
        // "EN".
        val deviceLanguage = if (systemLanguage.isNotEmpty() && systemLanguage.length == 2) {
            systemLanguage.uppercase()
        } else {
            "EN"
        }
        // Passed to fetchLocalization here as well as returned to the caller.
        remoteSource.fetchLocalization(deviceLanguage)
        return deviceLanguage
    }

    suspend fun updateLocalization(code: String, lastUpdated: String?): Boolean {
        return try {
            // Takes the first value emitted, fetching on the given dispatcher.
            val flow = CachedFetcher(
                fetcher = { fetchRemoteLocalization(code) },
                dispatcher = scope
            ).flow.first()
            val items = flow.toPairs()
            // Without a previous update the stored localizations are replaced entirely
            if (lastUpdated == null) {
                localSource.saveAllLocalizations(items)
            } else {
                localSource.saveLocalizations(items)
            }
            remoteSource.dataStore.edit(DateUpdatedTransform(flow.dateUpdated))
            // Uses the response's code, which need not match the requested one.
            remoteSource.fetchLocalization(flow.code)
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    /**
     * Must be assigned before localizations is read.
     */
    lateinit var remoteSource: APR
    lateinit var localSource: LocalizationSource
    abstract suspend fun fetchRemoteLocalization(code: String): LocalizationResponse
    lateinit var scope: CoroutineDispatcher
}
