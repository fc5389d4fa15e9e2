/*
 * Serializable start-ride success payload: the vehicle, its addons, a maximum ride count and a
 * control-flow string.
 */
package startride

import java.io.Serializable
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.Vehicle

data class StartRideResultSuccess(
    val vehicle: Vehicle,
    val addons: List<Addon>,
    val maxRides: Int,
    val controlFlow: String
) : Serializable
