/*
 * Pairs a main price with sub-prices, which default to an empty list when sub_pricing is absent.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceGroup(
    @Json(name = "price") val price: Price,
    @Json(name = "sub_pricing") val subPricing: List<Price> = emptyList()
)
