/*
 * Flow collector that, for each emitted user, calls reduce on the fleet-select model with a
 * UserFleetsUpdater built from that user.
 */
package tormevan.app.ui.screens.fleetselect

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.user.User

class UserCollector(private val model: SelectFleetViewModel) : FlowCollector<User> {
    override suspend fun emit(user: User) {
        model.reduce(null, UserFleetsUpdater(user))
    }
}
