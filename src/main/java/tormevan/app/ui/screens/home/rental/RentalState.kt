/*
 * The states the rental home view can be in. It is either still loading, or the main form with
 * zones, dates, timezone text and the available-cars button state, or a vehicle card with pricing,
 * payment and add-ons.
 */
package tormevan.app.ui.screens.home.rental

import app.ui.base.AvailableCarsButtonState

sealed interface RentalState {
    data object Loading : RentalState
    data class Main(
        val startZone: String,
        val endZone: String,
        val startDate: String,
        val endDate: String,
        val availableCarsButtonState: AvailableCarsButtonState,
        val timezoneInfo: String
    ) : RentalState


    /**
     * Optional fields default to null, and lock flags default to false, so a card can be built
     * without them.
     */
    data class VehicleCard(
        val status: String,
        val startZone: String,
        val endZone: String,
        val startDate: String,
        val endDate: String,
        val vehicleImageUrl: String?=null,
        val vehicleName: String,
        val vehicleDescription: String,
        val price: String?=null,
        val pricing: String,
        val paymentMethod: String?=null,
        val addons: List<Addon>,
        val vehicleCardButtonLoading: Int,
        val vehicleNr: String?=null,
        val allowLock: Boolean=false,
        val locked: Boolean=false,
        val renlaLorName: String? = null,
        val paymentInfo: String? = null
    ) : RentalState

    /**
     * One add-on listed on a vehicle card. selected tells whether it is chosen.
     */
    data class Addon(
        val id: Int,
        val title: String,
        val price: String,
        val selected: Boolean
    )

}
