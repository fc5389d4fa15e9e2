/*
 * Describes a pricing option whose id, title, price and subtitle are required, while is_active may
 * be absent or null and defaults to null.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PricingPackage(
    @Json(name = "id") val id: Int,
    @Json(name = "title") val title: String,
    @Json(name = "price") val price: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "is_active") val isActive: Boolean? = null
)
