package ev

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.ui.theme.ColorPalette
import bz.runRequest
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
import apierror.dialog.navigateToDialog

@Composable
fun DeleteRenlaLorScreen(
    model: DeleteRenlaLorViewModel = hiltViewModel()
) {
    // Collected as state so every label below recomposes when localization changes.
    val state = model.repository.localizationFlow().collectAsState()

    val title = rememberLocalized(state.value, "corporate.account.delete.title")
    val description = rememberLocalized(state.value, "corporate.account.delete.description")

    val delete = rememberLocalized(state.value, "delete")
    val cancel = rememberLocalized(state.value, "prompt_cancel")

    // Drives the button's loading indicator while the delete request runs.
    val loading by model.loadingState.collectAsState()

    // Dismiss and cancel both pop the back stack through the delete route itself, inclusive, so
    // the dialog leaves no entry behind.
    OptionItem(
        onDismissRequest = {
            model.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    destinationRoute = "deleteRenlaLorRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        },
        smiley = "\ud83d\ude2e",
        title = title,
        description = description,
        secondaryAction = cancel,
        secondaryClick = {
            model.navigator.navigate(
                NavigationEvent.PopBackStackUpTo(
                    destinationRoute = "deleteRenlaLorRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        },
        primaryAction = delete,
        primaryClick = {
            model.deleteUseCase.runRequest(
                scope = model.viewModelScope,
                preExecute = {
                    startDeletion(model)
                },
                execute = {
                    CachedFetcher(
                        request = DeleteRenlaLorRequest(
                            repository = model.scope,
                            accountId = model.args.accountId
                        ),
                        cachingPrompt = model.scope.cachingPrompt,
                        refresh = DeleteRenlaLorRefresh(model.scope)
                    ).result.first()
                },
                onSuccess = { result ->
                    model.navigator.setResult(
                        RenlaLorUpdatedResult,
                        "RenlaLorUpdatedResult",
                        "dalleTecRoute/{argumentPlaceholder}"
                    )
                    model.navigator.navigate(
                        navigateToDialog(
                            DialogArgs(message = result.message, cancelable = false),
                            navOptions {
                                // The same options flag as in the single top builder elsewhere,
                                // applied to the dialog navigation.
                                b = true
                                // The pop target is the single account route, so the deleted
                                // account's screen is removed too.
                                a({ a = true }, "renlaLorRoute/{argumentPlaceholder}")
                            }
                        )
                    )
                },
                onError = {
                    handleDeletionError(model)
                }
            )
        },
        primaryActionColor = ColorPalette.paletteColor27,
        isLoading = loading
    )
}
