/*
 * Schedules the repository's reservation status to be cleared when a reservation's remaining time
 * runs out, replacing any job scheduled before.
 */
package app.vehicle

import app.home.compose.HeaderStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun VehicleReservationLambda(
    repository: VehicleRepository,
    reservation: HeaderStatus.Reservation?
) {
    // Cancelling first means a null or expired reservation still stops the earlier timer.
    repository.job?.cancel()
    if (reservation == null) {
        return
    }
    val remainingSeconds = reservation.remainingMillis()
    // With zero or negative time left, no job starts and the status is left as it is.
    if (remainingSeconds <= 0L) {
        return
    }
    // Clear the reservation status once the remaining time has elapsed.
    repository.job = CoroutineScope(currentCoroutineContext()).launch {
        // delay counts milliseconds, so 90000 clears the status after 90 seconds.
        delay(remainingSeconds)
        repository.reservationStatus.value = null
    }
}
