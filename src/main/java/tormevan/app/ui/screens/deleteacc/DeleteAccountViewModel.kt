package tormevan.app.ui.screens.deleteacc

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.asStateFlow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import app.ui.navigation.Navigator

import app.data.rider.LocalizationLoader

import core.request.RequestHandler
import storage.DataLoader

import app.user.UserRepositoryImpl

/**
 * Holds only the loading flag; the use cases are exposed for callers to run the deletion and
 * logout.
 */
class DeleteAccountViewModel(val repository: LocalizationLoader, val navigator: Navigator,
    val accountUseCase: UserRepositoryImpl, val deleteUseCase: DataLoader,
    val logoutUseCase: RequestHandler
) : ViewModel() {
    val loading = MutableStateFlow(false)
    /**
     * Read-only view of loading so observers cannot change it.
     */
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()

    /** What the delete request runs first: the confirm button shows its loader. */
    fun onLoadingStarted(): suspend () -> Unit = { loading.value = true }

    /** What runs once the delete request ended, whatever its outcome. */
    fun onLoadingFinished(): () -> Unit = { loading.value = false }
}
