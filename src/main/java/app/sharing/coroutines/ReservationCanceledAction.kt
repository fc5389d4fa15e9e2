/*
 * When invoked, posts a placeholder result under a fixed key to the home route through the model's
 * navigator, then clears the model's fetching flag.
 */
package app.sharing.coroutines

import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

/**
 * Implements the no-argument function type, so an instance can be passed wherever a () -> Unit
 * callback is expected.
 */
class ReservationCanceledAction(private val model: VehicleCardViewModel) : () -> Unit {

    override fun invoke() {

        model.navigator.setResult(
            value = NoOpSerializable.INSTANCE,
            key = "ReservationCanceledResult",
            route = "homeRoute"
        )

        model.fetchingFlag.value = false
    }

}
