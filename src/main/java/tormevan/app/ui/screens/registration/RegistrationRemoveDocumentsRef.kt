/*
 * Adapts a no-argument callback that forwards to onRemoveDocumentsClick on the view model.
 */
package tormevan.app.ui.screens.registration

internal class RegistrationRemoveDocumentsRef(
  private val model: RegistrationViewModel
) : () -> Unit {
  override fun invoke() {
    model.onRemoveDocumentsClick()
  }
}
