package app.zone

import http.GetRequest
import http.QueryParam
import http.RequestHeaders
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
    @GetRequest("user/zones")
    @RequestHeaders("Accept: application/json")
    suspend fun fetchZones(@QueryParam("fleet_id") fleetId: Int): Zones
}
