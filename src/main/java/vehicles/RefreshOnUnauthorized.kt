/*
 * A suspend function object that clears the repository's token refresher each time it is invoked.
 */
package vehicles

import app.vehicle.VehicleRepository

/** What a vehicle request does on a 401: the session is cleared (RequestHandler). */
class RefreshOnUnauthorized(private val repository: VehicleRepository) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.tokenRefresher.clear()
    }
}
