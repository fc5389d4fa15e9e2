package app.zone

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Headers
import tormevan.app.data.map.Zones

/**
 * Remote API for zones data.
 *
 * Expects the fleet identifier via the "fleet_id" query parameter and
 * returns zones of all types bundled into the Zones object.
 */
interface ZonesApi {
    /**
     * Relative path; fleetId is sent as the fleet_id query parameter and the JSON body is read
     * into Zones.
     */
    @GET("user/zones")
    @Headers("Accept: application/json")
    suspend fun fetchZones(@Query("fleet_id") fleetId: Int): Zones
}
