package app.camera.permission

import app.preferences.AppPreferences
import kotlinx.coroutines.flow.FlowCollector

// Forwards the never-ask-again flag of each preferences value.
internal class NeverAskAgainCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<AppPreferences> {
    /**
     * Emits once per preferences value, even when the flag is unchanged.
     */
    override suspend fun emit(value: AppPreferences) {
        collector.emit(value.neverAskAgainCameraPermission)
    }
}
