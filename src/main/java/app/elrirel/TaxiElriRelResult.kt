/*
 * Serializable result holding optional scheduled ride information as text; null is allowed.
 */
package app.elrirel

import java.io.Serializable

data class TaxiElriRelResult(
    val scheduledRideInfo: String?
) : Serializable
