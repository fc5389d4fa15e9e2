/*
 * A function object that forwards every UI event it receives to the view model's onUiEvent.
 */
package tormevan.app.ui.screens.vehiclepricing

class OnUiEventReference(
    private val model: VehiclePricingViewModel
) : (VehiclePricingUiEvent) -> Unit {
    override fun invoke(event: VehiclePricingUiEvent) {
        model.onUiEvent(event)
    }
}
