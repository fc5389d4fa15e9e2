/*
 * Builds a state transform that sets the terms and policy links from the settings and the app
 * language code.
 */
package tormevan.app.ui.screens.registration

import app.preferences.AppPreferences
import tormevan.app.data.app.RiderSettings

internal class SettingsStateUpdate(
  private val settings: RiderSettings,
  private val profile: AppPreferences
) : (RegistrationViewModel.RegisterViewState) -> RegistrationViewModel.RegisterViewState {
  override fun invoke(state: RegistrationViewModel.RegisterViewState): RegistrationViewModel.RegisterViewState {
    // A missing link becomes empty, leaving only the language code; for example, base "a/" with
    // code "en" gives "a/en".
    return state.copy(
      terms = (settings.termsLink ?: "") + profile.appLanguageCode,
      policy = (settings.policyLink ?: "") + profile.appLanguageCode
    )
  }
}
