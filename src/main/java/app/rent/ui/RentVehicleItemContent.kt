/*
 * Passes a vehicle, its click handler and selection flag unchanged to CarListItem.
 */
package app.rent.ui

import androidx.compose.runtime.Composable
import tormevan.app.data.rent.RentVehicleModel

@Composable
fun RentVehicleItemContent(
    item: RentVehicleModel,
    onClick: (RentVehicleModel) -> Unit,
    isSelected: Boolean,
) {
    CarListItem(item, onClick, isSelected)
}
