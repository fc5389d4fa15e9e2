/*
 * Zero-argument action that sends the view model a ToggleAgreeMarketing event carrying the
 * captured marketingEnabled value, with null as reduce's first argument.
 */
package profile

import tormevan.app.ui.screens.profile.ProfileViewModel
import tormevan.app.ui.screens.profile.ToggleAgreeMarketing

class ReloadUserAction(
    private val vm: ProfileViewModel,
    private val marketingEnabled: Boolean
) : Function0<Unit> {
    override fun invoke() {
        vm.reduce(null, ToggleAgreeMarketing(marketingEnabled))
    }
}
