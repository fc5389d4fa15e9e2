/*
 * Decodes sample bodies with one Moshi adapter for Zones and checks the mapped values: a zone
 * given no priority or zone kind field is expected among the parking zones with priority 1, and a
 * body lacking zone_update_timestamp must make decoding throw.
 */
package tormevan.app.data.map

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The zones endpoint's body, read through Moshi's generated adapters as the API client reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZonesJsonTest {

    private val adapter = Moshi.Builder().build().adapter(Zones::class.java)

    @Test
    fun readsZonesWithDefaultsAndPolygons() {
        val zones = adapter.fromJson(
            """{"zones":[{"id":7,"area":{"type":"Polygon","coordinates":[[[24.1,56.9],[24.2,56.8]]]},
               "color":"#00ff00","vehicle_types":["SCOOTER"],"timezone":"Europe/Riga"}],
               "zone_update_timestamp":1700000000}"""
        )!!
        val park = zones.parkingZones.single()
        assertEquals(7, park.id)
        assertEquals(1, park.priority)
        // The JSON pairs put longitude first, so the first point [24.1, 56.9] must yield latitude
        // 56.9 and the second point [24.2, 56.8] must yield longitude 24.2.
        assertEquals(56.9, park.area.toLatLngs()[0].latitude, 0.0)
        assertEquals(24.2, park.area.toLatLngs()[1].longitude, 0.0)
        assertTrue(zones.noGoZones.isEmpty())
        assertEquals(1700000000L, zones.updateTimestamp)
    }

    @Test(expected = JsonDataException::class)
    fun rejectsBodyWithoutUpdateTimestamp() {
        adapter.fromJson("""{"zones":[]}""")
    }
}
