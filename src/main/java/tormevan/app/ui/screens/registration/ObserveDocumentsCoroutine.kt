/*
 * Suspends while collecting requiredDocuments, pushing each emitted list into state until the flow
 * ends or the coroutine is cancelled.
 */
package tormevan.app.ui.screens.registration

import kotlinx.coroutines.CoroutineScope

internal class ObserveDocumentsCoroutine(
  private val viewModel: RegistrationViewModel
) {
  suspend fun CoroutineScope.invoke() {
    viewModel.requiredDocuments.collect(DocumentsFlowCollector(viewModel))
  }
}
