/*
 * Renders a confirmation item for deleting a RenlaLor account, with title, description and button
 * labels looked up from the repository's localization state. Clicking or selecting the item pops
 * the back stack up to and including the delete route. onRemove runs the delete request through
 * DataLoader in the view model's scope. On success it posts RenlaLorUpdatedResult to the dalleTec
 * route and opens a non-dismissible API error dialog showing the server's message; on failure it
 * calls handleDeletionError.
 */
package ev

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.ui.theme.ColorPalette
import storage.DataLoader
import app.renlalor.RenlaLorUpdatedResult
import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.first
import app.ui.navigation.NavigationEvent
import app.ui.base.rememberLocalized
import tormevan.app.ui.screens.corporateaccountdelete.DeleteRenlaLorViewModel
import tormevan.core.ui.screens.apierror.DialogArgs
import app.ui.components.OptionItem
import androidx.navigation.navOptions
import app.payment2.DeleteRenlaLorRefresh
import app.payment2.DeleteRenlaLorRequest
import apierror.dialog.ApiErrorNavigation

/**
 * The view model defaults to a Hilt-provided instance, so callers such as DeleteScreenComposables
 * can call this with no arguments.
 */
@Composable
fun DeleteRenlaLorScreen(
    model: DeleteRenlaLorViewModel = hiltViewModel()
) {
    // Collected as Compose state, so a new localization emission recomposes the screen and the
    // four labels below are looked up again.
    val state = model.repository.localization().collectAsState()

    val title = rememberLocalized(state.value, "corporate.account.delete.title")
    val description = rememberLocalized(state.value, "corporate.account.delete.description")

    val delete = rememberLocalized(state.value, "delete")
    val cancel = rememberLocalized(state.value, "prompt_cancel")

    // Read through a delegate and passed as isSelected, so the item shows its selected state while
    // the delete request runs.
    val loading by model.loadingState.collectAsState()

    // onClick and onSelected do the same pop, so both dismiss the screen. In onRemove, load reads
    // the account id with !!, so model.args must be set, and only the first value the cached
    // fetcher's flow emits is used.
    OptionItem(
        onClick = {
            model.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    route = "deleteRenlaLorRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        },
        icon = "\ud83d\ude2e",
        title = title,
        subtitle = description,
        description = cancel,
        onSelected = {
            model.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    route = "deleteRenlaLorRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        },
        selectedIcon = delete,
        onRemove = {
            DataLoader.load(model.deleteUseCase,
                scope = model.viewModelScope,
                onStart = {
                    startDeletion(model)
                },
                load = {
                    CachedFetcher(
                        fetcher = DeleteRenlaLorRequest(
                            repository = model.scope,
                            accountId = model.args!!.renlaLorId
                        ),
                        dispatcher = model.scope.scope,
                        onUnauthorized = DeleteRenlaLorRefresh(model.scope)
                    ).flow.first()
                },
                onSuccess = { result ->
                    model.navigator.setResult(
                        RenlaLorUpdatedResult,
                        "RenlaLorUpdatedResult",
                        "dalleTecRoute/{argumentPlaceholder}"
                    )
                    model.navigator.navigate(
                        ApiErrorNavigation.`buildApiErrorDestination$default`(
                            DialogArgs(message = result.message, dismissible = false),
                            navOptions {
                                // Single top keeps a second copy of the dialog from stacking.
                                // Popping renlaLorRoute inclusively removes it and everything
                                // above it, including this screen, so Back from the dialog skips
                                // them.
                                launchSingleTop = true
                                popUpTo(popUpToBuilder = { inclusive = true }, route = "renlaLorRoute/{argumentPlaceholder}")
                            }, false, 4
                        )
                    )
                },
                onError = {
                    handleDeletionError(model)
                }
            )
        },
        confirmColor = ColorPalette.paletteColor27,
        isSelected = loading
    )
}
