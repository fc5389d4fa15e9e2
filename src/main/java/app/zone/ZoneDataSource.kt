/*
 * Declares local zone storage and two default refresh helpers. Each helper makes one clearing or
 * loading call and then saves the given list, in that order.
 */
package app.zone

import kotlinx.coroutines.flow.Flow
import tormevan.app.data.map.ZoneEntity

/**
 * Local data source for zones.
 */
interface ZoneDataSource {
    suspend fun saveZones(zones: List<ZoneEntity>)

    suspend fun insertZones(zones: ArrayList<ZoneEntity>)

    suspend fun upsertZones(zones: ArrayList<ZoneEntity>)

    fun zoneFlow(): Flow<List<ZoneEntity>>

    fun parkingFlow(): Flow<List<ZoneEntity>>

    suspend fun fetchZones(): Any?
    suspend fun deleteRentalZones(): Any?

    /**
     * Runs [ZoneDaoImpl.deleteRentalZones], then saves [zones].
     */
    suspend fun refreshZones(zones: List<ZoneEntity>) {
        (this as ZoneDaoImpl).deleteRentalZones()
        // Saving starts only after the deletion has finished, so the deletion cannot remove the
        // zones saved here.
        saveZones(zones)
    }

    /**
     * Runs [fetchZones], then saves [zones].
     */
    suspend fun refreshZonesAlt(zones: List<ZoneEntity>) {
        fetchZones()
        saveZones(zones)
    }
}
