/*
 * Turns a rent zones response into ZoneEntity records, stores them, then calls
 * SharingZoneReset.reset with the preferences repository and the string in resultRef. Each of the
 * six zone lists is mapped in a fixed order, every record tagged with controlFlow "RENTAL", and
 * the combined list goes to zoneDataSource.insertZones in one call.
 */
package app.rent.repository

import kotlin.jvm.internal.Ref
import app.preferences2.SharingZoneReset
import tormevan.app.data.map.BonusZone
import tormevan.app.data.map.NoGoZone
import tormevan.app.data.map.NoParkZone
import tormevan.app.data.map.PaidParkingZone
import tormevan.app.data.map.SpeedLimitZone
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.rent.RentZone
import tormevan.app.data.rent.RentZonesResponse

/**
 * resultRef is only read, after the insert; ZonesFetchStringBlock stores the app language code
 * into a Ref of the same type.
 */
internal class ZonesConvertBlock(
    private val repository: RentRepository,
    private val resultRef: Ref.ObjectRef<String>
) {

    /**
     * An empty list in the response adds nothing, so an all-empty response inserts an empty list
     * and still runs the reset.
     */
    suspend operator fun invoke(zones: RentZonesResponse) {
        // The list is ordered park, speed limit, bonus, paid parking, no-parking, then no-go
        // zones; nothing sorts it afterwards.
        val entities = buildList {
            // primaryKey prefixes the id with the type name, so park zone 7 gets "ParkZone7" and
            // cannot clash with no-go zone 7 ("NoGoZone7"). Only park zones set badge,
            // timezoneInfo and returnZoneIds; the unnamed argument after badge is null here.
            addAll(
                zones.zones.map { parkZone: RentZone ->
                    ZoneEntity(
                        primaryKey = "ParkZone${parkZone.id}",
                        id = parkZone.id,
                        type = "ParkZone",
                        area = parkZone.area,
                        color = parkZone.color,
                        priority = parkZone.priority,
                        vehicleTypes = parkZone.vehicleTypes,
                        workHours = parkZone.workHours,
                        timezone = parkZone.timezone,
                        badge = parkZone.badge,
                        null,
                        controlFlow = "RENTAL",
                        timezoneInfo = parkZone.timezoneInfo,
                        returnZoneIds = parkZone.returnZoneIds
                    )
                })
            // Speed limit zones put their speed into the unnamed argument that follows badge,
            // which is null for park, no-parking and no-go zones.
            addAll(
                zones.speedLimitZones.map { speedLimit: SpeedLimitZone ->
                    ZoneEntity(
                        primaryKey = "SpeedLimitZone${speedLimit.id}",
                        id = speedLimit.id,
                        type = "SpeedLimitZone",
                        area = speedLimit.area,
                        color = speedLimit.color,
                        priority = speedLimit.priority,
                        vehicleTypes = speedLimit.vehicleTypes,
                        workHours = speedLimit.workHours,
                        timezone = speedLimit.timezone,
                        badge = null,
                        speedLimit.speed,
                        controlFlow = "RENTAL"
                    )
                })
            // Bonus zones put bonus in that argument and also pass parkingLimits, which only paid
            // parking zones pass as well.
            addAll(
                zones.bonusZones.map { bonusZone: BonusZone ->
                    ZoneEntity(
                        primaryKey = "BonusZone${bonusZone.id}",
                        id = bonusZone.id,
                        type = "BonusZone",
                        area = bonusZone.area,
                        color = bonusZone.color,
                        priority = bonusZone.priority,
                        vehicleTypes = bonusZone.vehicleTypes,
                        workHours = bonusZone.workHours,
                        timezone = bonusZone.timezone,
                        badge = null,
                        bonusZone.bonus,
                        parkingLimits = bonusZone.parkingLimits,
                        controlFlow = "RENTAL"
                    )
                })
            // Paid parking zones pass fee in the argument after badge, plus parkingLimits.
            addAll(
                zones.paidParkingZones.map { paidParking: PaidParkingZone ->
                    ZoneEntity(
                        primaryKey = "PaidParkingZone${paidParking.id}",
                        id = paidParking.id,
                        type = "PaidParkingZone",
                        area = paidParking.area,
                        color = paidParking.color,
                        priority = paidParking.priority,
                        vehicleTypes = paidParking.vehicleTypes,
                        workHours = paidParking.workHours,
                        timezone = paidParking.timezone,
                        badge = null,
                        paidParking.fee,
                        parkingLimits = paidParking.parkingLimits,
                        controlFlow = "RENTAL"
                    )
                })
            // No-parking zones carry only the shared fields, with null after badge.
            addAll(
                zones.noParkingZones.map { noPark: NoParkZone ->
                    ZoneEntity(
                        primaryKey = "NoParkZone${noPark.id}",
                        id = noPark.id,
                        type = "NoParkZone",
                        area = noPark.area,
                        color = noPark.color,
                        priority = noPark.priority,
                        vehicleTypes = noPark.vehicleTypes,
                        workHours = noPark.workHours,
                        timezone = noPark.timezone,
                        badge = null,
                        null,
                        controlFlow = "RENTAL"
                    )
                })
            // Same shape as the no-parking records; only the prefix and type string differ.
            addAll(
                zones.noGoZones.map { noGo: NoGoZone ->
                    ZoneEntity(
                        primaryKey = "NoGoZone${noGo.id}",
                        id = noGo.id,
                        type = "NoGoZone",
                        area = noGo.area,
                        color = noGo.color,
                        priority = noGo.priority,
                        vehicleTypes = noGo.vehicleTypes,
                        workHours = noGo.workHours,
                        timezone = noGo.timezone,
                        badge = null,
                        null,
                        controlFlow = "RENTAL"
                    )
                })
        }
        // ArrayList(...) copies the built read-only list into a new ArrayList before handing it
        // over.
        repository.zoneDataSource.insertZones(ArrayList(entities))
        // Runs only after insertZones returns, so an exception there skips the reset;
        // resultRef.element is read now, not at construction.
        SharingZoneReset.reset(repository.appPreferencesRepository, resultRef.element)
    }
}
