/*
 * Suspend lambda whose only effect is clearing the repository's cacheCleaner; it returns nothing
 * and does not retry.
 */
package rent

import app.rent.repository.RentRepository
import kotlin.coroutines.Continuation

/** Runs when the current-booking request answers 401: clears the session (RequestHandler). */
class CurrentRideRefresh(
    private val repository: RentRepository,
    continuation: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.cacheCleaner.clear()
    }
}
