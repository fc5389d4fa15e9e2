/*
 * Adapts a no-argument callback that forwards to onTermsLinkClick on the view model.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationTermsLinkRef(
  private val model: RegistrationViewModel
) : () -> Unit {
  override fun invoke() {
    model.onTermsLinkClick()
  }
}
