/*
 * Starts two observers of a SelectFleetViewModel as children of one coroutineScope, so the setup
 * call suspends until both finish, cancelling it cancels both, and a failure in either one cancels
 * the other. Each observer is a suspend-function class that holds the view model and ignores both
 * its CoroutineScope argument and the continuation it was built with.
 */
package tormevan.app.ui.screens.fleetselect

import app.data.rider.LocalizationLoader
import app.preferences2.RiderAppPreferencesRepository
import app.user.UserRepositoryImpl
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The fleet picker's container start: the user's fleets and the stored fleet id are observed side
 * by side for as long as the container runs (SelectFleetContainerSetup does the same from Java).
 */
internal suspend fun SelectFleetViewModel.selectFleetContainerSetup(
    preferencesRepository: RiderAppPreferencesRepository,
    userRepository: UserRepositoryImpl,
    localizationLoader: LocalizationLoader,
) = coroutineScope {
    // The two launches run concurrently and neither waits for the other, so the order in which
    // their updates reach the state is not fixed.
    launch(block = SelectFleetObserveUser(this@selectFleetContainerSetup, null))
    launch(block = SelectFleetObserveAppPrefs(this@selectFleetContainerSetup, null))
}

/** Child coroutine of the container start: puts the signed-in user's fleets into the state. */
class SelectFleetObserveUser(
    private val viewModel: SelectFleetViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        observeUser(viewModel)
    }
}

/** Child coroutine of the container start: puts the stored fleet id into the state. */
class SelectFleetObserveAppPrefs(
    private val viewModel: SelectFleetViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.observeAppPreferences()
    }
}
