package tormevan.app.data.taxi

import gj.k_2
import gj.p_2
import java.io.Serializable

/**
 * The server's "formatted_time" maps to title and "time" to value, so the display string and the
 * raw time travel together.
 */
@p_2(generateAdapter = true)
data class ScheduledTime(
    @k_2(name = "formatted_time") val title: String,
    @k_2(name = "time") val value: String
) : Serializable
