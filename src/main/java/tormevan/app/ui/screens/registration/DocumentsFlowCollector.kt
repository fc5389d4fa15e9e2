/*
 * Forwards each emitted document list into the view model by reducing its state with a
 * DocumentsStateUpdate.
 */
package tormevan.app.ui.screens.registration

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentsFlowCollector(
  private val viewModel: RegistrationViewModel
) : FlowCollector<List<File>> {
  override suspend fun emit(value: List<File>) {
    viewModel.reduce(reducer = DocumentsStateUpdate(value))
  }
}
