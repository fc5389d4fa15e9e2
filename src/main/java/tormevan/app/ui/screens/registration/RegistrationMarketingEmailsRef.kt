/*
 * Adapts a Boolean callback that passes the new checked value to onMarketingEmailsCheckedChange.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationMarketingEmailsRef(
  private val model: RegistrationViewModel
) : (Boolean) -> Unit {
  override fun invoke(checked: Boolean) {
    model.onMarketingEmailsCheckedChange(checked)
  }
}
