/*
 * Zone sheet arguments serialized with Moshi; data may be left out and then defaults to null.
 */
package tormevan.app.ui.screens.zoneinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZoneInfoArgs(
    val id: String,
    val type: String,
    val workHours: List<List<Int>>,
    val timezone: String,
    val data: String? = null
)
