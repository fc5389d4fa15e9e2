/*
 * Reply holding the chosen vehicle model, its addons, the selected payment method and an optional
 * pricing package id. Because it is Serializable, Java serialization of it also needs each
 * property's type to be serializable.
 */
package tormevan.app.data.rent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.SelectedPaymentMethod

@JsonClass(generateAdapter = true)
data class ModelDetailsResponse(
    @Json(name = "vehicle_model")
    val rentVehicleModel: RentVehicleModel,
    @Json(name = "addons")
    val addons: List<Addon>,
    @Json(name = "selected_payment_method")
    val selectedPaymentMethod: SelectedPaymentMethod,
    @Json(name = "pricing_package_id")
    val pricingPackageId: Int? = null
):Serializable
