package app.ui.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class Navigator {
    lateinit var navController: NavController
    /**
     * Main.immediate with a SupervisorJob: one failing send does not cancel the scope, and sends
     * from the main thread run without a dispatch hop.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val eventChannel = Channel<NavigationEvent>(Channel.BUFFERED)
    val eventFlow: Flow<NavigationEvent> = eventChannel.receiveAsFlow()

    private val blankPageChannel = Channel<Boolean>(Channel.BUFFERED)
    val blankPageFlow: Flow<Boolean> = blankPageChannel.receiveAsFlow()

    private val visibleState = MutableStateFlow(false)
    /**
     * Set to true once a NavController is bound (ObserveNavigator), which turns on visibleEntries.
     */
    val viewNavigatorState: MutableStateFlow<Boolean> get() = visibleState
    /**
     * flatMapLatest cancels the previous inner flow and switches to the new one whenever
     * visibleState changes, so later changes to visibleState are picked up.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val visibleEntries: Flow<List<NavBackStackEntry>?> = visibleState.flatMapLatest {
        if (it) navController.visibleEntries
        else MutableStateFlow(null).asStateFlow()
    }

    /**
     * Looks up the saved state of the back stack entry for [route],
     * retrying until the lookup succeeds.
     */
    suspend fun getSavedStateHandleFromBackStackEntrySafely(route: String): SavedStateHandle {
        return try {
            // The delay gives the graph time to settle before the lookup; each retry repeats it,
            // so a route that never appears keeps retrying every 200 ms until the caller is
            // cancelled.
            delay(200)

            // Wait until an entry has reached at least the STARTED state
            navController.currentBackStackEntryFlow.first { backStackEntry ->
                backStackEntry.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
            }

            getBackStackEntry(route)
        } catch (exception: Exception) {
            // Cancellation is rethrown so a cancelled caller stops instead of retrying forever.
            if (exception is CancellationException) throw exception
            Timber.e(exception)

            getSavedStateHandleFromBackStackEntrySafely(route)
        }
    }

    fun getBackStackEntry(route: String): SavedStateHandle {
        return navController.getBackStackEntry(route).savedStateHandle
    }

    /**
     * Buffered channel plus launch: callers never suspend, and each event goes to a single
     * collector of eventFlow.
     */
    fun sendEvent(event: NavigationEvent) {
        scope.launch {
            eventChannel.send(event)
        }
    }

    /**
     * Same as [sendEvent]: queues a navigation event for the collector bound by ObserveNavigator.
     */
    fun navigate(event: NavigationEvent) {
        sendEvent(event)
    }

    /**
     * Stores [value] under [key] in the entry for [route], or in the current entry when [route] is null.
     */
    fun setResult(value: Any?, key: String, route: String?) {
        // An unknown route makes getBackStackEntry throw; only the null-route path can yield no
        // entry, in which case nothing is stored.
        val backStackEntry = if (route != null) {
            navController.getBackStackEntry(route)
        } else {
            navController.currentBackStackEntry
        }

        if (backStackEntry != null) {
            val backStackEntryRoute = backStackEntry.destination.route
            val message = "setResult: key=$key, value=$value, route=$backStackEntryRoute"
            Timber.tag("Navigator")
            Timber.i(message)
            FirebaseCrashlytics.getInstance().log("Navigator | $message")

            backStackEntry.savedStateHandle[key] = value
        }
    }

    fun hideBlankPage() {
        scope.launch {
            blankPageChannel.send(false)
        }
    }

    fun navigateToBlankPage() {
        scope.launch {
            blankPageChannel.send(true)
        }
    }
}
