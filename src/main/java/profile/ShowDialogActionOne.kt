/*
 * Action that dispatches the EnableMarketingClick event to the view model's reduce, passing null
 * as the first argument.
 */
package profile

import tormevan.app.ui.screens.profile.EnableMarketingClick
import tormevan.app.ui.screens.profile.ProfileViewModel

class ShowDialogActionOne(private val vm: ProfileViewModel) : Function0<Unit> {
    override fun invoke() {
        vm.reduce(null, EnableMarketingClick)
    }
}
