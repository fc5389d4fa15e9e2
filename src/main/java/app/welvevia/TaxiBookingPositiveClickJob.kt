package app.welvevia

import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
import tormevan.app.ui.screens.welvevia.CancelTaxiBookingViewModel

class TaxiBookingPositiveClickJob(private val viewModel: CancelTaxiBookingViewModel) {
    suspend fun run(): Any {
        val bookingRepository = viewModel.bookingRepository
        val args = viewModel.args
        val scheduledRideIntId = args.scheduledRideId
        // Cancels the scheduled ride identified by the navigation arguments and returns whatever
        // the repository call yields.
        val returnValue = b_2.v(bookingRepository.cancelScheduledRide(scheduledRideId = scheduledRideIntId))
        return returnValue
    }
}
