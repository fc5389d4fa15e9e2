/*
 * Named place with a required title and Coordinates. It is Serializable, so serializing an
 * instance also serializes its Coordinates value.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import tormevan.app.data.map.Coordinates

@JsonClass(generateAdapter = true)
data class RidePlace(
    @Json(name = "title") val title: String,
    @Json(name = "coordinates") val coordinates: Coordinates
) : Serializable
