/*
 * Two callable objects: invoking RentFetcher sends the cancel-booking request through the
 * repository's API, and invoking RentUnauthorized clears the session through the repository's
 * cache cleaner.
 */
package app.rent.repository

import tormevan.app.data.rent.CancelBookingResponse

/** The cancel-booking request of the cancel dialog (lw/CancelBookingDialog): cancels the rider's booking. */
class RentFetcher(private val repository: RentRepository) : suspend () -> CancelBookingResponse {
    override suspend fun invoke(): CancelBookingResponse = repository.api.cancelBooking()
}

/** A 401 on the cancel-booking request clears the session, as the repository's other calls do. */
class RentUnauthorized(private val repository: RentRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.cacheCleaner.clear()
    }
}
