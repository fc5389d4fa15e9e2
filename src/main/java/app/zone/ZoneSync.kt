package app.zone

import app.fetch.CachedFetcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The sharing zones of the rider's fleet, fetched and stored: each answer is turned into zone
 * entities, saved for the map, and the update time is saved with the language it was asked in
 * (a 401 clears the session).
 */
fun ZoneDependencies.getZones(): Flow<Unit> =
    CachedFetcher({ zonesFetcher(this) }, scope, onUnauthorized = { zoneDelay(this) }).flow.map { zones ->
        val language = Ref.ObjectRef<String>()
        parkingFlag(this, language)
        mapZonesAndSave(this, zones, language)
    }
