/*
 * Navigation arguments for the vehicle pricing screen, carried as JSON; every field has a default,
 * so any subset of them may be sent.
 */
package tormevan.app.ui.screens.vehiclepricing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VehiclePricingArgs(
        val vehicleId: Int? = null,
        val vehicleModelId: Int? = null,
        val pickupLocation: Int? = null,
        val returnLocation: Int? = null,
        val pickupDate: String? = null,
        val returnDate: String? = null,
        val v2Route: Boolean = false,
        val selectedPackageId: Int = -1,
)
