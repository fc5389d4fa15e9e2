/*
 * Groups an add-on, its selected and enabled flags and a vehicle model id, decoded from JSON.
 */
package tormevan.app.ui.screens.addoninfo

import com.squareup.moshi.JsonClass
import tormevan.app.data.vehicle.Addon

@JsonClass(generateAdapter = true)
data class AddonInfoArgs(
    val addon: Addon,
    val selected: Boolean,
    val vehicleModelId: Int,
    val enabled: Boolean,
)
