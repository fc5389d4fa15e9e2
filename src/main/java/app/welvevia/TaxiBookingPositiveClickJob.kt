package app.welvevia

import kotlinx.coroutines.flow.first
import tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel

class TaxiBookingPositiveClickJob(private val viewModel: CancelTaxiBookingViewModel) {
    suspend fun run(): Any {
        val bookingRepository = viewModel.bookingRepository
        val args = viewModel.args
        val scheduledRideIntId = args.scheduledRideId
        // Cancels the scheduled ride identified by the navigation arguments and returns whatever
        // the repository call yields.
        val returnValue = bookingRepository.cancelScheduledRide(scheduledRideId = scheduledRideIntId).first()
        return returnValue
    }
}
