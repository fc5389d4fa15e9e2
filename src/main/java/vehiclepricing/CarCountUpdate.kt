package vehiclepricing

import java.io.Serializable

/**
 * Handed back by the pricing sheet when it closes (key VehiclePricingResult): the package the
 * rider left selected, -1 for none.
 */
data class CarCountUpdate(@JvmField val selectedPackageId: Int) : Serializable
