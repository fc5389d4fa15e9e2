/*
 * Holds the data read from JSON into RentVehicleModel, which also implements java.io.Serializable.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Only hasPricingPackages has a default, false, which applies when has_pricing_packages is absent;
 * every other key is required.
 */
@JsonClass(generateAdapter = true)
data class RentVehicleModel(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "price") val price: String,
    @Json(name = "pricing") val pricing: String,
    @Json(name = "extras") val extras: List<String>,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "type") val type: String,
    @Json(name = "has_pricing_packages") val hasPricingPackages: Boolean = false
) : Serializable
