package app.ui.rentalselectlocation

import java.io.Serializable

/**
 * What the rental location list hands back to the home entry (key
 * RentSelectLocationNavigationResult): the chosen zone, and whether it was picked as the pick-up
 * ([isStart]) or the return zone.
 */
data class SelectLocationResult(
    val zoneId: Int,
    val isStart: Boolean,
) : Serializable
