/*
 * Shows the delete-account confirmation as an OptionItem whose texts are looked up in the
 * repository's localizations. Dismissing and cancelling both pop back to deleteAccountRoute.
 * Confirming runs the deletion through DataLoader in the view model's scope with the model's
 * loading callbacks, and its second callback calls logoutUseCase.clear. The collected loadingState
 * is passed as isSelected.
 */
package app.ui.deleteaccount

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.ui.base.rememberLocalized
import kotlinx.coroutines.flow.first
import app.ui.components.OptionItem
import storage.DataLoader
import app.fetch.CachedFetcher
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel
import app.ui.theme.ColorPalette
import app.user.DeleteUserStep2
import app.user.DeleteUserStep3

@Composable
fun DeleteAccountScreen(model: DeleteAccountViewModel = hiltViewModel()) {
    val jsonValue by model.repository.localizations.collectAsState()
    OptionItem(onClick = {
        model.navigator.navigate(NavigationEvent.PopBackStackUpTo("deleteAccountRoute", true))
    }, "\u26a0\ufe0f", title = rememberLocalized(jsonValue, "alert.delete.customer.title"), subtitle = rememberLocalized(jsonValue, "alert.delete.customer.description"), description = rememberLocalized(jsonValue, "prompt_cancel"), onSelected = {
        model.navigator.navigate(NavigationEvent.PopBackStackUpTo("deleteAccountRoute", true))
    }, selectedIcon = rememberLocalized(jsonValue, "confirmation.button"), onRemove = {
        val deleteUseCase = model.accountUseCase
        DataLoader.load(model.deleteUseCase, model.viewModelScope, model.onLoadingStarted(), {
            // DeleteUserStep2 and DeleteUserStep3 are combined in a CachedFetcher, and only its
            // first emission is awaited, so this block returns after one result.
            CachedFetcher(DeleteUserStep2(deleteUseCase), deleteUseCase.dispatcher, null, DeleteUserStep3(deleteUseCase)).flow.first()
        }, {
            model.logoutUseCase.clear()
        }, onComplete = model.onLoadingFinished())
    }, confirmColor = ColorPalette.paletteColor27, isSelected = model.loadingState.collectAsState().value)
}
