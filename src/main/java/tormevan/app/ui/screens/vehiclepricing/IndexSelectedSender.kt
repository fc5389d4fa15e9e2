/*
 * Wraps the received index, unchanged, in an OpenSubscriptions event and passes it to the
 * callback.
 */
package tormevan.app.ui.screens.vehiclepricing

class IndexSelectedSender(
    private val onEvent: (VehiclePricingUiEvent) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        onEvent(VehiclePricingUiEvent.OpenSubscriptions(index))
    }
}
