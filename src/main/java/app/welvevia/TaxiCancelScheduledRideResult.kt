/*
 * Serializable data holder for an optional scheduledRideInfo string; equality compares that
 * string.
 */
package app.welvevia

import java.io.Serializable

data class TaxiCancelScheduledRideResult(
    val scheduledRideInfo: String?
) : Serializable
