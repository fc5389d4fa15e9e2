/*
 * Serializable start-ride failure carrying an error code, defaulting to "rental_ended".
 */
package startride

import java.io.Serializable

data class StartRideResultError(val error: String = "rental_ended") : Serializable
