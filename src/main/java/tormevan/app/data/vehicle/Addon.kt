/*
 * Holds one add-on entry read from JSON; price comes from the price_info key, and all four fields
 * are required.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Addon(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "price_info") val price: String,
    @Json(name = "description") val description: String
): Serializable
