/*
 * Books the vehicle currently selected in the view model and returns the first result of that
 * request. The request uses the chosen zones, dates, addons and payment method. It builds a
 * CachedFetcher around the booking fetch, parser and unauthorized handler, then suspends until the
 * fetcher's flow emits once. The class implements a suspend function type, so it can be passed
 * wherever a suspending `() -> Any?` is expected.
 */
package app.rental.ui

import app.rent.repository.bookVehicleFetch
import app.rent.repository.bookVehicleOnUnauthorized
import app.rent.repository.bookVehicleParser
import kotlinx.coroutines.flow.first
import app.fetch.CachedFetcher
import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.data.vehicle.SelectedPaymentMethod
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class BookVehicleAction(
    private val viewModel: RentalHomeViewModel,
    private val zones: RentalZones,
    private val bookingRequest: RentalDates,
    private val amount: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val repository = viewModel.vehicleRepository
        // Both zone ids must already be set. `!!` throws NullPointerException if either is still
        // null.
        val startZoneId = zones.startZoneId!!
        val endZoneId = zones.endZoneId!!
        val startDate = bookingRequest.startDate
        val endDate = bookingRequest.endDate
        // Throws ClassCastException if the selected vehicle value is not a RentVehicleModel.
        val vehicleId = (viewModel.selectedVehicleModel.value as RentVehicleModel).id
        val addonIds = viewModel.availableAddons.value.toList()
        val selectedPaymentMethod = viewModel.selectedPaymentMethod.value as SelectedPaymentMethod?
        val paymentMethodId = selectedPaymentMethod?.paymentMethodId
        // A non-positive amount is sent as null, so 0 becomes null while 150 stays 150.
        val fetch =
            CachedFetcher(
                bookVehicleFetch(
                    repository,
                    startZoneId,
                    endZoneId,
                    startDate,
                    endDate,
                    vehicleId,
                    addonIds,
                    paymentMethodId,
                    amount.takeIf { it > 0 },
                ),
                repository.dispatcher,
                bookVehicleParser(repository),
                bookVehicleOnUnauthorized(repository),
            )
        // `first()` suspends until the flow emits once and then stops collecting, so only one
        // result is returned.
        return fetch.flow.first()
    }
}
