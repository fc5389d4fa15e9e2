/*
 * Start-ride screen arguments; addonsIds becomes an empty list when absent from JSON.
 */
package tormevan.app.ui.screens.startride

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true)
data class StartRideArgs(
    val controlFlow:String,
    val vehicleId:Int,
    val title: String?,
    val paymentMethodId:String?,
    val addonsIds:List<Int> = listOf()
)
