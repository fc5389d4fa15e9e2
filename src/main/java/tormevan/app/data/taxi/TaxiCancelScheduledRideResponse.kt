package tormevan.app.data.taxi

import gj.k_2
import gj.p_2

/**
 * scheduledRideInfo defaults to null, so a response carrying only status still parses.
 */
@p_2(generateAdapter = true)
data class TaxiCancelScheduledRideResponse(
    @k_2(name = "status") val status: Int,
    @k_2(name = "scheduled_ride_info") val scheduledRideInfo: String? = null
)
