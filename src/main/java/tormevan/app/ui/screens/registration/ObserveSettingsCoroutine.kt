/*
 * Merges non-null settings with the stored preferences and reduces each latest pair into the view
 * model's state.
 */
package tormevan.app.ui.screens.registration

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class ObserveSettingsCoroutine(
  private val viewModel: RegistrationViewModel
) {
  suspend fun CoroutineScope.invoke() {
    val flow1 = viewModel.settings.filterNotNull()
    val flow2 = viewModel.appPreferences.getPreferences()
    // Nothing is applied until both flows have emitted once; after that, any emission from either
    // flow reruns the reducer, and collect() only drives the flow.
    combine(flow1, flow2) { settings, preferences ->
      SettingsCombineCoroutine(viewModel).combine(settings, preferences)
    }.collect()
  }
}
