/*
 * Adapts a no-argument callback that forwards to onPolicyLinkClick on the view model.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationPolicyLinkRef(
  private val model: RegistrationViewModel
) : () -> Unit {
  override fun invoke() {
    model.onPolicyLinkClick()
  }
}
