/*
 * A state reducer: invoking it copies the view state with fleets replaced by the captured user's
 * fleets and leaves the other fields unchanged.
 */
package tormevan.app.ui.screens.fleetselect

import tormevan.app.data.user.User

internal class UserFleetsUpdater(
    private val user: User
) : Function1<SelectFleetViewModel.SelectFleetViewState, SelectFleetViewModel.SelectFleetViewState> {
    override fun invoke(state: SelectFleetViewModel.SelectFleetViewState): SelectFleetViewModel.SelectFleetViewState = state.copy(
        fleets = user.fleets
    )
}
