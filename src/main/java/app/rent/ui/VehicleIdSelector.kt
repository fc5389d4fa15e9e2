/*
 * Returns a vehicle model's id, which VehicleListContent uses as each item's list key.
 */
package app.rent.ui

import tormevan.app.data.rent.RentVehicleModel

internal object VehicleIdSelector : Function1<RentVehicleModel, Int> {
    override fun invoke(model: RentVehicleModel): Int = model.id
}
