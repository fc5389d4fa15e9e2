/*
 * These are the user actions the screen sends to onUiEvent. Close comes from both system back and
 * a header click.
 */
package tormevan.app.ui.screens.vehiclepricing

sealed interface VehiclePricingUiEvent {
    data object RatesTab : VehiclePricingUiEvent
    data object PackagesTab : VehiclePricingUiEvent
    data class OpenSubscriptions(val subAccountId: Int?) : VehiclePricingUiEvent
    data object Close : VehiclePricingUiEvent
    data class PackageSelected(val id: Int) : VehiclePricingUiEvent
}
