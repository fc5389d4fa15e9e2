/*
 * Logs each ended ride at info level.
 */
package nt

import timber.log.Timber

/** Ride telemetry of VehicleRepository: records in the app log when a ride ended. */
class TelemetryClient {
    fun logEndRideSuccess(scooterId: Int) {
        // Timber's tag applies to the next log call only, so it must stay directly before
        // Timber.i.
        Timber.tag("Telemetry")
        Timber.i("end ride | scooter %d", scooterId)
    }
}
