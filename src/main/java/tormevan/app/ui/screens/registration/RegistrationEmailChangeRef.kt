/*
 * Adapts a String callback that passes the typed email to onEmailChange.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationEmailChangeRef(
  private val model: RegistrationViewModel
) : (String) -> Unit {
  override fun invoke(email: String) {
    model.onEmailChange(email)
  }
}
