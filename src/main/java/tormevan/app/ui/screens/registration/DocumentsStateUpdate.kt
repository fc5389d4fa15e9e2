/*
 * Builds a state transform that stores a document list together with its size.
 */
package tormevan.app.ui.screens.registration

import java.io.File

internal class DocumentsStateUpdate(
  private val documents: List<File>
) : (RegistrationViewModel.RegisterViewState) -> RegistrationViewModel.RegisterViewState {
  override fun invoke(state: RegistrationViewModel.RegisterViewState): RegistrationViewModel.RegisterViewState {
    // The count comes from the same list, so three files give a documentCount of 3.
    return state.copy(
      documents = documents.toList(),
      documentCount = documents.size
    )
  }
}
