/*
 * Backs the join-fleet dialog. The access code lives in a saved Compose state field that is
 * exposed as a StateFlow. The positive button sends that code to the repository through
 * DataLoader. A success stores any returned fleets and navigates to an emoji dialog while popping
 * the join route. An error response writes its input error into the field, a failure clears that
 * error, and both end the loading state.
 */
package tormevan.app.ui.screens.fleetjoin

import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.navigation.navOptions
import storage.DataLoader
import app.data.rider.LocalizationLoader
import app.user.UserRepositoryImpl
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import apierror.dialog.ApiErrorNavigation
import tormevan.app.data.user.JoinPrivateFleetResponseError
import tormevan.app.data.user.JoinPrivateFleetResponseSuccess
import tormevan.core.data.DialogIcon
import app.ui.base.TextField
import tormevan.core.ui.screens.apierror.DialogArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class JoinFleetViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    private val dialogPresenter: Navigator,
    private val joinFlowRunner: DataLoader,
    private val fleetJoiner: UserRepositoryImpl,
) : ViewModel() {

    /**
     * Set to true when a join request starts; set back to false on an error response or a failure.
     */
    val isLoading = MutableStateFlow(false)

    /**
     * Kept in SavedStateHandle, so the typed code is restored with the saved state. Writes go
     * through a snapshot so that snapshotFlow sees them.
     */
    @OptIn(SavedStateHandleSaveableApi::class)
    internal var _accessCodeField by savedStateHandle.saveable(init = AccessCodeFieldFactory)

    /**
     * Emits each new field value while collected, stays active for 5 seconds after the last
     * subscriber leaves, and starts from a default TextField.
     */
    val uiState = snapshotFlow { _accessCodeField }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        TextField(),
    )

    /** Cancel and a dismiss close the dialog. */
    fun onDismissRequest() {
        dialogPresenter.sendEvent(NavigationEvent.PopBackStackUpTo("joinFleetRoute", true))
    }

    fun onPositiveButtonClick() {
        DataLoader.load(joinFlowRunner,
            scope = viewModelScope,
            onStart = { isLoading.value = true },
            load = { fleetJoiner.joinPrivateFleet(uiState.value.text) },
            onSuccess = { result ->
                when (result) {
                    is JoinPrivateFleetResponseSuccess -> {
                        // Fleets are stored only when the response carries them.
                        val fleet = result.fleets
                        if (fleet != null) {
                            fleetJoiner.setFleets(fleet)
                        }
                        // The success dialog uses the response message as its title, and its nav
                        // options pop joinFleetRoute inclusively.
                        dialogPresenter.sendEvent(event = ApiErrorNavigation.`buildApiErrorDestination$default`(
                            DialogArgs(
                                title = result.message,
                                icon = DialogIcon.EmojiDialogIcon(
                                    text = "🎉"
                                ),
                            ),
                            navOptions(NavigateToFleetJoin), false, 0
                        ))
                    }
                    is JoinPrivateFleetResponseError -> {
                        // withMutableSnapshot applies the write atomically, whatever thread the
                        // callback runs on.
                        Snapshot.withMutableSnapshot {
                            _accessCodeField = _accessCodeField.withError(result.inputError)
                        }
                        isLoading.value = false
                    }
                }
            },
            onError = {
                Snapshot.withMutableSnapshot {
                    // A failure clears any earlier input error, and the lambda then ends with
                    // false as its result to DataLoader.
                    _accessCodeField = _accessCodeField.withError(null)
                }
                isLoading.value = false; false
            }
        )
    }
}
