/*
 * Builds one flat list from the six zone groups of a Zones response, tagging every row with its
 * type and the SHARING control flow. Each primary key is the type name followed by the zone id, so
 * an id that repeats across groups still gives distinct keys. The caller must fill resultRef
 * first, because its element is read when the timestamp is saved.
 */
package app.zone

import kotlin.jvm.internal.Ref
import tormevan.app.data.map.Zones

/**
 * Converts backend zones to entities, stores them and saves the update time.
 */
suspend fun mapZonesAndSave(
    repository: ZoneDependencies,
    zones: Zones,
    resultRef: Ref.ObjectRef<String>
) {
    // Groups are appended in a fixed order: parking, speed limit, bonus, paid parking, no parking,
    // no go. An empty group adds nothing.
    val all = ArrayList<tormevan.app.data.map.ZoneEntity>()
    // Only parking zones keep their badge, and their data stays null. For example, id 7 gives the
    // key ParkZone7.
    all.addAll(
        zones.parkingZones.map { z ->
            tormevan.app.data.map.ZoneEntity(
                primaryKey = "ParkZone${z.id}",
                id = z.id,
                type = "ParkZone",
                area = z.area,
                color = z.color,
                priority = z.priority,
                vehicleTypes = z.vehicleTypes,
                workHours = z.workHours,
                timezone = z.timezone,
                badge = z.badge,
                data = null,
                parkingLimits = z.parkingLimits,
                controlFlow = "SHARING"
            )
        }
    )
    // Speed limit rows carry the speed in data. They pass no parkingLimits, so that field takes
    // the entity's default.
    all.addAll(
        zones.speedLimitZones.map { z ->
            tormevan.app.data.map.ZoneEntity(
                primaryKey = "SpeedLimitZone${z.id}",
                id = z.id,
                type = "SpeedLimitZone",
                area = z.area,
                color = z.color,
                priority = z.priority,
                vehicleTypes = z.vehicleTypes,
                workHours = z.workHours,
                timezone = z.timezone,
                badge = null,
                data = z.speed,
                controlFlow = "SHARING"
            )
        }
    )
    // Bonus rows put the bonus in data and keep their parkingLimits.
    all.addAll(
        zones.bonusZones.map { z ->
            tormevan.app.data.map.ZoneEntity(
                primaryKey = "BonusZone${z.id}",
                id = z.id,
                type = "BonusZone",
                area = z.area,
                color = z.color,
                priority = z.priority,
                vehicleTypes = z.vehicleTypes,
                workHours = z.workHours,
                timezone = z.timezone,
                badge = null,
                data = z.bonus,
                parkingLimits = z.parkingLimits,
                controlFlow = "SHARING"
            )
        }
    )
    // Paid parking rows store the fee in data.
    all.addAll(
        zones.paidParkingZones.map { z ->
            tormevan.app.data.map.ZoneEntity(
                primaryKey = "PaidParkingZone${z.id}",
                id = z.id,
                type = "PaidParkingZone",
                area = z.area,
                color = z.color,
                priority = z.priority,
                vehicleTypes = z.vehicleTypes,
                workHours = z.workHours,
                timezone = z.timezone,
                badge = null,
                data = z.fee,
                parkingLimits = z.parkingLimits,
                controlFlow = "SHARING"
            )
        }
    )
    // No parking rows carry neither data nor parkingLimits.
    all.addAll(
        zones.noParkingZones.map { z ->
            tormevan.app.data.map.ZoneEntity(
                primaryKey = "NoParkZone${z.id}",
                id = z.id,
                type = "NoParkZone",
                area = z.area,
                color = z.color,
                priority = z.priority,
                vehicleTypes = z.vehicleTypes,
                workHours = z.workHours,
                timezone = z.timezone,
                badge = null,
                data = null,
                controlFlow = "SHARING"
            )
        }
    )
    // The NoGoZone prefix keeps these rows apart from NoParkZone rows that have the same id.
    all.addAll(
        zones.noGoZones.map { z ->
            tormevan.app.data.map.ZoneEntity(
                primaryKey = "NoGoZone${z.id}",
                id = z.id,
                type = "NoGoZone",
                area = z.area,
                color = z.color,
                priority = z.priority,
                vehicleTypes = z.vehicleTypes,
                workHours = z.workHours,
                timezone = z.timezone,
                badge = null,
                data = null,
                controlFlow = "SHARING"
            )
        }
    )
    // The whole list is written in one call, after all six groups are mapped.
    repository.dao.upsertZones(all)
    // The timestamp is saved only after the upsert returns. If the upsert throws, this line never
    // runs.
    repository.repository.saveSharingZoneUpdateTimestamp(zones.updateTimestamp, resultRef.element)
}
