/*
 * Request body carrying pickup and return locations and dates, a model id and addon ids; only
 * pricingPackageId is optional and defaults to null when its key is absent.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ModelDetailsBody(
    @Json(name = "pick_up_location")
    val pickupLocation: Int,
    @Json(name = "return_location")
    val returnLocation: Int,
    @Json(name = "pick_up_date")
    val pickupDate: String,
    @Json(name = "return_date")
    val returnDate: String,
    @Json(name = "model_id")
    val modelId: Int,
    @Json(name = "addons")
    val addons:List<Int>,
    @Json(name = "pricing_package_id")
    val pricingPackageId: Int? = null
)
