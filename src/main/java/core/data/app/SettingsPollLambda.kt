/*
 * Keeps asking the repository to emit settings into the collector, waiting five seconds after each
 * failed attempt, until one succeeds.
 */
package core.data.app

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsPollLambda(private val repository: SettingsRepository<*>) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        // The first attempt runs at once, with no delay.
        var response = repository.emitSettings(collector)
        // Retry every five seconds until the settings are emitted
        while (!response) {
            delay(5000)
            response = repository.emitSettings(collector)
        }
    }
}
