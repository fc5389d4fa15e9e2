/*
 * Holds a latitude/longitude pair for Moshi and converts it into a Google Maps LatLng or an
 * Android Location.
 */
package tormevan.app.data.map

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Coordinates(
  @Json(name = "latitude") val latitude: Double,
  @Json(name = "longitude") val longitude: Double
) : Serializable {

  fun toLatLng() = LatLng(latitude, longitude)
  /**
   * Only latitude and longitude are set, under the provider "gps". this@Coordinates is required
   * because inside apply the bare names refer to the Location's own properties.
   */
  fun toLocation() = Location("gps").apply {
    latitude = this@Coordinates.latitude
    longitude = this@Coordinates.longitude
  }
}
