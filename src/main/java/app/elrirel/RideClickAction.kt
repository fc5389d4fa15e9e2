/*
 * Binds one ride to the click callback and passes its rideId, which may be null, when invoked.
 */
package app.elrirel

import tormevan.app.data.taxi.ScheduledRide

internal class RideClickAction(
    private val onClick: (rideId: Int?) -> Unit,
    private val ride: ScheduledRide
) : () -> Unit {
    override fun invoke() {
        val rideId = ride.rideId
        onClick(rideId)
    }
}
