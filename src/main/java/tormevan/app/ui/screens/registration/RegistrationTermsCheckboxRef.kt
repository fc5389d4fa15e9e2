/*
 * Adapts a Boolean callback that passes the new checked value to onTermsCheckboxCheckedChange.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationTermsCheckboxRef(
  private val model: RegistrationViewModel
) : (Boolean) -> Unit {
  override fun invoke(checked: Boolean) {
    model.onTermsCheckboxCheckedChange(checked)
  }
}
