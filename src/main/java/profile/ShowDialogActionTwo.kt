/*
 * Action that dispatches SetMarketingLoading to the view model's reduce, with null as the first
 * argument.
 */
package profile

import tormevan.app.ui.screens.profile.ProfileViewModel
import tormevan.app.ui.screens.profile.SetMarketingLoading

class ShowDialogActionTwo(private val vm: ProfileViewModel) : Function0<Unit> {
    override fun invoke() {
        vm.reduce(null, SetMarketingLoading)
    }
}
