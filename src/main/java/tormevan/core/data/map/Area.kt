/*
 * Holds a nested list of number arrays plus a type string, and turns the arrays into map points.
 */
package tormevan.core.data.map

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Area(
    @Json(name = "coordinates") val coordinates: List<List<List<Double>>>,
    @Json(name = "type") val type: String
) : java.io.Serializable {
    fun toLatLngs(): ArrayList<LatLng> {
        val list= coordinates.flatten()
        // Each inner array is read as longitude then latitude, so [30.5, 50.4] becomes
        // LatLng(50.4, 30.5); flatten merges every ring into one list.
        return ArrayList(list.map { pair ->
            LatLng(pair[1], pair[0])
        })
    }
}
