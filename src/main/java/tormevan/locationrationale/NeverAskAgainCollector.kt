package tormevan.locationrationale

import app.preferences.AppPreferences
import kotlinx.coroutines.flow.FlowCollector

// Maps each preferences value to its never-ask-again location flag
class NeverAskAgainCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<AppPreferences> {

    /**
     * Emits once per preferences value, even when the flag has not changed.
     */
    override suspend fun emit(value: AppPreferences) {
        downstream.emit(value.neverAskAgainLocationPermission)
    }
}
