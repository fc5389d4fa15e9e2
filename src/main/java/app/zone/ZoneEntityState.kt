package app.zone

import tormevan.app.data.map.ZoneEntity

/**
 * A [ZoneEntity] together with its parking flag.
 *
 * @property zone The zone entity.
 * @property parkingEnabled The parking flag of the zone.
 */
data class ZoneEntityState(
    val zone: ZoneEntity,
    val parkingEnabled: Boolean
)
