/*
 * Adapts a String callback that passes the typed phone to onPhoneNumberChange.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationPhoneChangeRef(
  private val model: RegistrationViewModel
) : (String) -> Unit {
  override fun invoke(phone: String) {
    model.onPhoneNumberChange(phone)
  }
}
