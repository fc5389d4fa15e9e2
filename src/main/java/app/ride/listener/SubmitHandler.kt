package app.ride.listener

import i2.g0_2
import y2.u_2

class SubmitHandler(
    private val controller: u_2
) : (g0_2) -> EmptyRideStatusListener {
    override fun invoke(scope: g0_2): EmptyRideStatusListener {
        // Runs a() before returning a new EmptyRideStatusListener each call.
        controller.a()
        return EmptyRideStatusListener()
    }
}
