/*
 * Waits half a second, then writes the tapped index into the view model's carsState.
 */
package app.rent.ui

import kotlinx.coroutines.delay
import tormevan.app.ui.screens.rentalcarlist.CarListViewModel

internal suspend fun listItemClickDelay(viewModel: CarListViewModel, selectableItemIndex: Int) {
  delay(500)
  viewModel.carsState.value = selectableItemIndex
}
