/*
 * A no-argument action that, in a coroutine in the view model's scope, calls
 * setNeverAskAgainLocationPermission on the view model's zone repository.
 */
package app.home.compose

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.home.HomeViewModel

internal class SetNeverAskAgainLocationAction(
    private val viewModel: HomeViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            val repo = viewModel.zoneRepository
            repo.setNeverAskAgainLocationPermission()
        }
    }
}
