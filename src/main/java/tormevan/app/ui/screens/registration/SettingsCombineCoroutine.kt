/*
 * Applies one settings and preferences pair to the view model's state through a
 * SettingsStateUpdate reducer, once for each combined emission.
 */
package tormevan.app.ui.screens.registration

import app.preferences.AppPreferences
import tormevan.app.data.app.RiderSettings

internal class SettingsCombineCoroutine(
  private val viewModel: RegistrationViewModel
) {
  suspend fun combine(settings: RiderSettings, preferences: AppPreferences) {
    viewModel.reduce(reducer = SettingsStateUpdate(settings, preferences))
  }
}
