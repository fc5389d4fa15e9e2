/*
 * Adapts a String callback that passes the typed name to onNameChange.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationNameChangeRef(
  private val model: RegistrationViewModel
) : (String) -> Unit {
  override fun invoke(name: String) {
    model.onNameChange(name)
  }
}
