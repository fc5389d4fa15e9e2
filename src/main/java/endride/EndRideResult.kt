/*
 * Serializable vehicle id and control-flow pair, posted as a navigation result.
 */
package endride

import java.io.Serializable

data class EndRideResult(val vehicleId: Int, val controlFlow: String) : Serializable
