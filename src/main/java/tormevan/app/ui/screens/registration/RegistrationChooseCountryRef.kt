/*
 * Adapts a no-argument callback that forwards to onChooseCountryClick on the view model.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationChooseCountryRef(
  private val model: RegistrationViewModel
) : () -> Unit {
  override fun invoke() {
    model.onChooseCountryClick()
  }
}
