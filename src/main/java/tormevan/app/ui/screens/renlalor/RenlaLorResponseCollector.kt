/*
 * Applies a loaded response to the view model by seeding its field values and adopting the
 * response's payment method when none is chosen yet.
 */
package tormevan.app.ui.screens.renlalor

import androidx.compose.runtime.snapshots.Snapshot
import tormevan.app.data.payment.RenlaLorResponse

class RenlaLorResponseCollector(
    private val viewModel: RenlaLorViewModel,
    private val response: RenlaLorResponse
) {
    suspend fun collect() {
        val response = this.response
        val viewModel = this.viewModel

        // Fields are seeded only while the map is empty, so edits already made are not overwritten
        // by a later response.
        if (viewModel.fieldValues.isEmpty()) {
            response.inputFields.forEach { field ->
                viewModel.fieldValues[field.key] = field.value
            }
        }

        val currentSelected = viewModel.selectedPaymentMethod.value
        if (currentSelected == RenlaLorViewModel.emptyPaymentMethod && 
            response.paymentMethod != null) {
            // The write happens in a mutable snapshot, so the snapshotFlow behind
            // selectedPaymentMethod sees the new method once the snapshot is applied.
            Snapshot.withMutableSnapshot {
                viewModel._paymentMethod = response.paymentMethod
            }
        }
    }
}
