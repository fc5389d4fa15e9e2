/*
 * Adapts a no-argument callback that forwards to onLoginClick on the view model.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationLoginClickRef(
  private val model: RegistrationViewModel
) : () -> Unit {
  override fun invoke() {
    model.onLoginClick()
  }
}
