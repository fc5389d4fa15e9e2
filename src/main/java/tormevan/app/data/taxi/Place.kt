/*
 * A titled map point plus a token string, and Serializable. toLatLng passes latitude first, as
 * LatLng takes it, even though the JSON and the constructor list longitude first.
 */
package tormevan.app.data.taxi

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Place(
    @Json(name = "title") val title: String,
    @Json(name = "longitude") val longitude: Double,
    @Json(name = "latitude") val latitude: Double,
    @Json(name = "token") val token: String
) : Serializable {
    fun toLatLng() = LatLng(latitude, longitude)
}
