/*
 * Callback that sets the view model's map-ready flag back to false.
 */
package app.sharing.coroutines

import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

class ResetFlagAction(
    private val vm: SharingHomeViewModel
) : () -> Unit {

    override fun invoke() {
        vm.isMapReady.value = false
    }
}
