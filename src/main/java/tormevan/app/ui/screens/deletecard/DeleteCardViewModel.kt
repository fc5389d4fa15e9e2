package tormevan.app.ui.screens.deletecard

import androidx.lifecycle.ViewModel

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
class DeleteCardViewModel(val repository: LocalizationLoader, val navigator: Navigator,
    val cardUseCase: UserRepositoryImpl, val deleteUseCase: DataLoader
) : ViewModel() {

    @JvmField
    val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()

    // Pops the back stack up to and including the delete card route.
    fun openDeleteCard() {
        // inclusive = true removes "deleteCardRoute" itself too, so back does not return to this
        // screen.
        navigator.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                route = "deleteCardRoute", inclusive = true
            )
        )
    }
}
