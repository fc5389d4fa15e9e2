/*
 * A no-argument action that launches a ResetLocationPermissionAction for the view model inside
 * that view model's coroutine scope.
 */
package app.home.compose

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tormevan.app.ui.screens.home.HomeViewModel

internal class ResetNeverAskAgainLocationAction(
    private val viewModel: HomeViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            ResetLocationPermissionAction(viewModel).invoke()
        }
    }
}
