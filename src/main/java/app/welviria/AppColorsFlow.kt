/*
 * Turns each rider settings value into a pair of theme and atom color schemes by delegating to the
 * view model's toUiState.
 */
package app.welviria

import app.ui.theme.ThemeColorScheme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import tormevan.app.data.app.RiderSettings
import tormevan.app.ui.RiderAppViewModel
import app.ui.atom.AtomColorScheme as AtomColors

class AppColorsFlow(
    private val appSettingsRepository: Flow<RiderSettings>,
    private val viewModel: RiderAppViewModel
) : Flow<Pair<ThemeColorScheme, AtomColors>> {

    override suspend fun collect(collector: FlowCollector<Pair<ThemeColorScheme, AtomColors>>) {
        // Each collector runs its own collection of the settings flow, so conversion happens once
        // per emitted settings value per collector.
        appSettingsRepository.collect { value ->
            collector.emit(viewModel.toUiState(value))
        }
    }
}
