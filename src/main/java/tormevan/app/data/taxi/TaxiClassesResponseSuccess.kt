/*
 * Successful taxi classes payload holding the available classes, route waypoints as lists of
 * doubles and optional schedule data. selected_payment_method is the only field without a default.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import tormevan.app.data.vehicle.SelectedPaymentMethod
import taxi.TaxiClassesResult

@JsonClass(generateAdapter = true)
data class TaxiClassesResponseSuccess(
        @Json(name = "classes") val classes: List<TaxiClass> = emptyList(),
        @Json(name = "waypoints") val waypoints: List<List<Double>> = emptyList(),
        @Json(name = "scheduled_data") val scheduledData: ScheduledData? =null,
        @Json(name = "selected_payment_method")val selectedPaymentMethod: SelectedPaymentMethod,
):TaxiClassesResult
