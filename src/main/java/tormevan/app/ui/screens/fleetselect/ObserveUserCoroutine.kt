/*
 * Suspends while it collects the model's user flow, skipping nulls and handing each user to a
 * UserCollector.
 */
package tormevan.app.ui.screens.fleetselect

import kotlinx.coroutines.flow.filterNotNull

suspend fun observeUser(model: SelectFleetViewModel) {
    model.userRepository.userFlow.filterNotNull().collect(UserCollector(model))
}
