/*
 * Turns each emitted list of operational zones into clickable polygons added to the map. The new
 * list replaces the polygons state's value.
 */
package tormevan.app.ui.screens.home.taxi

import com.google.android.gms.maps.model.LatLng

internal class ZonePolygonCollector<T>(
    private val controller: com.google.android.gms.maps.GoogleMap,
    private val strokeWidth: Float,
    private val polygons: androidx.compose.runtime.MutableState<List<com.google.android.gms.maps.model.Polygon>>,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        val zones = value as List<tormevan.app.data.taxi.TaxiOperationalZone>
        polygons.value = zones.map { zone ->
            val points = mutableListOf<LatLng>()

            // The points of every ring are appended in order to one list. Each point is read as
            // longitude then latitude.
            for (ring in zone.area.coordinates) {
                for (point in ring) {
                    val longitude = point[0]
                    val latitude = point[1]
                    points.add(LatLng(latitude, longitude))
                }
            }

            val polyOptions = com.google.android.gms.maps.model.PolygonOptions().apply {
                points.forEach {
                    this.points.add(it)
                }

                clickable(true)
                // With a six-digit colour such as FF8800, the fill is an opaque #FF8800. The
                // stroke is #1AFF8800, the same colour with alpha 0x1A.
                fillColor(android.graphics.Color.parseColor("#${zone.color}"))
                strokeColor(android.graphics.Color.parseColor("#1A${zone.color}"))
                strokeWidth(this@ZonePolygonCollector.strokeWidth)
            }

            controller.addPolygon(polyOptions)
        }
    }
}
