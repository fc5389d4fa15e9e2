package tormevan.app.data.taxi

import gj.k_2
import gj.p_2

/**
 * The JSON key is "waypoints" although the field holds tokens; renaming the key breaks the wire
 * format.
 */
@p_2(generateAdapter = true)
data class TaxiClassesBody(
    @k_2(name = "waypoints") val waypointTokens: List<String>,
    @k_2(name = "scheduled_date") val scheduledDate: String? = null,
    @k_2(name = "scheduled_time") val scheduledTime: String? = null
)
