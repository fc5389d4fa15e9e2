/*
 * Adapts a flow of Preferences into a flow of AP: each upstream snapshot is passed to the
 * repository's mapToAppPreferences and the result is emitted to the collector.
 */
package app.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferencesFlowMapper<AP : AppPreferences>(
    private val upstream: Flow<Preferences>,
    private val repository: AppPreferencesRepositoryBase<AP>,
) : Flow<AP> {

    override suspend fun collect(collector: FlowCollector<AP>) {

        upstream.collect { preferences ->

            /**
             * Map Preferences to AP
             */
            val appPreferences = repository.mapToAppPreferences(preferences = preferences)

            // Because of type erasure this cast does not check anything here; a wrong type only
            // fails where the value is used as AP.
            @Suppress("UNCHECKED_CAST")
            collector.emit(value = appPreferences as AP)
        }
    }
}
