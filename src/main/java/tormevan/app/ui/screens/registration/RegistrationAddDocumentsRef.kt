/*
 * Adapts a no-argument callback that forwards to onAddDocumentsClick on the view model.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationAddDocumentsRef(
  private val model: RegistrationViewModel
) : () -> Unit {
  override fun invoke() {
    model.onAddDocumentsClick()
  }
}
