package tormevan.app.ui.screens.deletecard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.deletecard.ui.OnPositiveClickContinuation
import app.deletecard.ui.ResetLoadingOnErrorAction
import app.deletecard.ui.ShowDeleteResultDialogAction
import tormevan.app.data.user.DeleteCardResponse

import kotlinx.coroutines.flow.asStateFlow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator

import app.data.rider.LocalizationLoader

import storage.DataLoader

import app.user.UserRepositoryImpl

/**
 * Owns the loading flag for card deletion and the navigation after it.
 */
class DeleteCardViewModel(val repository: LocalizationLoader, @JvmField val navigator: Navigator,
    val cardUseCase: UserRepositoryImpl, val deleteUseCase: DataLoader
) : ViewModel() {

    @JvmField
    val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()

    // Pops the back stack up to and including the delete card route.
    fun onDismissRequest() {
        // inclusive = true removes "deleteCardRoute" itself too, so back does not return to this
        // screen.
        navigator.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                route = "deleteCardRoute", inclusive = true
            )
        )
    }

    /**
     * Delete: loading on ($1), the card is deleted at the backend ($2), then the dialog closes and
     * the backend's message, if any, is shown ($3); a failure only clears loading ($4).
     */
    fun onPositiveButtonClick() {
        DataLoader.load(
            deleteUseCase,
            viewModelScope,
            OnPositiveClickContinuation(this, null) as suspend () -> Unit,
            { cardUseCase.deleteCard() },
            ShowDeleteResultDialogAction(this, null) as suspend (DeleteCardResponse) -> Unit,
            ResetLoadingOnErrorAction(this, null) as suspend (Throwable) -> Boolean,
        )
    }
}
