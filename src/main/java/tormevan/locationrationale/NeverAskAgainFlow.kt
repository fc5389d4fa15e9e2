/*
 * Adapts a preferences flow into a Boolean flow of the never-ask-again location flag, emitting one
 * value per upstream value.
 */
package tormevan.locationrationale

import app.preferences.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NeverAskAgainFlow(private val upstream: Flow<AppPreferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NeverAskAgainCollector<AppPreferences>(collector))
    }
}
