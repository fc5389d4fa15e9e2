/*
 * Turns a location-picker result into a start and end zone pair, matching only zones of type
 * "ParkZone". The side that was not picked is filled in only when exactly one zone fits, otherwise
 * it is null. Always returns true.
 */
package app.rental.ui

import app.ui.rentalselectlocation.SelectLocationResult
import tormevan.app.data.map.ZoneEntity
import tormevan.app.ui.screens.home.rental.RentalHomeViewModel

class RentalZoneResultHandler(
    private val viewModel: RentalHomeViewModel,
) {
    fun handle(navResult: SelectLocationResult): Boolean {
        val zones = viewModel.zoneFlow.value.filter { it.type == "ParkZone" }
        val selectedId = navResult.zoneId
        if (navResult.isStart) {
            val startZone = zones.firstOrNull { it.id == selectedId }
            // Only a single allowed return zone is used, so [7] gives 7 and [7, 9] gives null.
            val allowedEnds = startZone?.returnZoneIds?.takeIf { it.size == 1 }?.first()
            // Stays null if the single allowed return zone is not among the loaded park zones.
            val endId = allowedEnds?.let { end -> zones.firstOrNull { it.id == end }?.id }
            viewModel.rentalZones.value = RentalZones(selectedId, endId)
        } else {
            val matchingStarts = zones.filter { it.returnZoneIds.orEmpty().contains(selectedId) }
            // The start is inferred only when exactly one park zone lists the picked zone among
            // its return zones.
            val startId = matchingStarts.takeIf { it.size == 1 }?.first()?.id
            viewModel.rentalZones.value = RentalZones(startId, selectedId)
        }
        return true
    }
}
