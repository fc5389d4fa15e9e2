/*
 * Adapts a no-argument callback that forwards to onContinueButtonClick on the view model.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationContinueClickRef(
  private val model: RegistrationViewModel
) : () -> Unit {
  override fun invoke() {
    model.onContinueButtonClick()
  }
}
