/*
 * Screen state is either Loading or Success. The screen checks increasedPrice before
 * decreasedPrice to pick its header, and shows subscriptions only in Success.
 */
package tormevan.app.ui.screens.vehiclepricing

import tormevan.app.data.vehicle.PriceGroup
import tormevan.app.data.vehicle.PricingPackage

sealed interface VehiclePricingState {
    data object Loading : VehiclePricingState

    data class Success(
        val priceGroups: List<PriceGroup>,
        val additionalInfo: String,
        val subscriptionApplied: Boolean,
        val subscriptionAvailable: Boolean,
        val subscriptionSubAccountId: Int?,
        val increasedPrice: String?,
        val decreasedPrice: String?,
        val pricingPackages: List<PricingPackage>,
    ) : VehiclePricingState
}
