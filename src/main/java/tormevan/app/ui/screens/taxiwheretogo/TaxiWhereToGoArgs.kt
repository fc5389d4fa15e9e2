/*
 * Carries the maximum number of extra stops for TaxiWhereToGoViewModel as JSON.
 */
package tormevan.app.ui.screens.taxiwheretogo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiWhereToGoArgs(
    val maxExtraWaypoints: Int
)
