/*
 * Binds a Navigator to a NavController inside Compose. It hands over the controller, collects
 * events only while the lifecycle is at least STARTED, and logs back stack changes. The setResult
 * extension stores a navigation result on the current back stack entry.
 */
package app.ui.navigation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

@Composable
fun ObserveNavigator(
    navController: NavController,
    navigator: Navigator,
    initialNavigation: NavigationEvent.NavigateTo,
    onReady: () -> Unit = {}
) {
    LaunchedEffect(navigator) {
        // Runs again whenever the navigator instance changes: it gives the navigator this
        // controller and sets its viewNavigatorState flag to true.
        navigator.navController = navController
        navigator.viewNavigatorState.value = true
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context: Context = LocalContext.current

    LaunchedEffect(navigator, lifecycle) {
        // Collection is cancelled on stop and started anew on start, so onReady is called again
        // after each restart.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            navigatorCollectJob(
                navController = navController,
                onReady = onReady,
                navigator = navigator,
                context = context,
                initialNavigation = initialNavigation
            )
        }
    }

    // Keyed on Unit, so logging starts once and lasts as long as this composable, whatever the
    // lifecycle state.
    LaunchedEffect(Unit) {
        navController.currentBackStackEntryFlow.collect(BackStackLogger)
    }
}

fun NavController.setResult(key: String, value: Any?) {
    // With no current entry there is nowhere to store the result, so the call does nothing.
    val currentBackStackEntry = this.currentBackStackEntry ?: return

    val route = currentBackStackEntry.destination.route
    Timber.tag("Navigator").d("setResult: key=$key, value=$value, route=$route")
    FirebaseCrashlytics.getInstance().log("Navigator | setResult: key=$key, value=$value, route=$route")

    currentBackStackEntry.savedStateHandle[key] = value
}
