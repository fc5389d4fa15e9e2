/*
 * Binds one vehicle model to a callback that takes a model, yielding a no-argument function that
 * can be passed wherever a plain click handler is expected.
 */
package app.rent.ui

import tormevan.app.data.rent.RentVehicleModel

class CarItemClickHandler(
    val onItemClick: (RentVehicleModel) -> Unit,
    val model: RentVehicleModel,
) : () -> Unit {
    override fun invoke() {
        onItemClick(model)
    }
}
