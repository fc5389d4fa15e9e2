/*
 * Carries out navigation events on a NavController. Each event is logged to Timber and
 * Crashlytics, then turned into a navigate, a navigate-up, a pop, an activity start or a logout
 * reset. Results are written after the move, so they land on the entry that is current once the
 * move is done. When a target route is given, the result is handed to the Navigator instead.
 * Logout reuses the starting route given at construction.
 */
package app.ui.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import androidx.navigation.NavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.URLDecoder
import app.extensions.findActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

internal class NavigationEventCollector(
    private val navController: NavController,
    private val context: Context,
    private val initialNavigation: NavigationEvent.NavigateTo,
    private val navigator: Navigator
) : FlowCollector<NavigationEvent> {
    override suspend fun emit(value: NavigationEvent) {
        when (value) {
            is NavigationEvent.NavigateTo -> {
                val route = value.route
                val singleRoute = value.launchSingleRoute
                // Skip when the single route is already on the back stack
                if (singleRoute != null && navController.currentBackStack.value.any { it.destination.route == singleRoute }) return

                val navOptions = value.navOptions
                // This summary is only for the log; when no options are given it stays null and
                // prints as "null".
                val optionsString = navOptions?.let {
                    "popUpToRoute=${it.popUpToRoute}, singleTop=${it.shouldLaunchSingleTop()}, restoreState=${it.shouldRestoreState()}"
                }
                // Decoding is only for readable logs; navigate below still receives the encoded
                // route. URLDecoder also turns '+' into a space, so "a%2Fb+c" logs as "a/b c".
                val decodedRoute = URLDecoder.decode(route, "utf-8")
                val message = "NavigateTo(route=$decodedRoute, NavOptions($optionsString)}"
                Timber.tag("Navigator").d(message)
                FirebaseCrashlytics.getInstance().log("Navigator | $message")

                navController.navigate(route, navOptions)
            }
            NavigationEvent.NavigateUp -> {
                Timber.tag("Navigator").d("NavigateUp")
                FirebaseCrashlytics.getInstance().log("Navigator | NavigateUp")
                navController.navigateUp()
            }
            is NavigationEvent.NavigateUpWithResult -> {
                Timber.tag("Navigator").d("NavigateUpWithResult")
                FirebaseCrashlytics.getInstance().log("Navigator | NavigateUpWithResult")
                // Order matters: after navigateUp the current entry is the screen returned to, so
                // setResult stores the value in that screen's savedStateHandle.
                navController.navigateUp()
                navController.setResult(value.key, value.value)
            }
            is NavigationEvent.PopBackStackUpTo -> {
                val route = URLDecoder.decode(value.route, "utf-8")
                val message = "PopBackStackUpTo(route=$route, inclusive=${value.inclusive}, saveState=${value.saveState}"
                Timber.tag("Navigator").d(message)
                FirebaseCrashlytics.getInstance().log("Navigator | $message")

                // Pops using the raw route, not the decoded one shown in the log.
                navController.popBackStack(value.route, value.inclusive, value.saveState)

                // Without an attached result, the pop is all this event does.
                val result = value.result ?: return
                val resultValue = result.value
                val resultKey = result.key
                val resultRoute = result.route

                // With a target route, the Navigator handles delivery; otherwise the value goes
                // into the entry left current by the pop. The two calls take key and value in
                // opposite orders.
                if (resultRoute != null) {
                    navigator.setResult(resultValue, resultKey, resultRoute)
                } else {
                    navController.setResult(resultKey, resultValue)
                }
            }
            is NavigationEvent.StartActivity -> try {
                // The intent is built inside the try, so any ActivityNotFoundException from
                // building or starting it goes to the event's own handler, together with the
                // context.
                val intent = value.intent(context)
                val message = "StartActivity(intent=$intent)"
                Timber.tag("Navigator").d(message)
                FirebaseCrashlytics.getInstance().log("Navigator | $message")
                // startActivity is called on the Activity found from the context, not on the
                // context itself.
                context.findActivity().startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                value.onActivityNotFoundException(exception, context)
            }
            NavigationEvent.Logout -> {
                Timber.tag("Navigator").d("Logout")
                FirebaseCrashlytics.getInstance().log("Navigator | Logout")
                // Resets to the starting route with its original options. The blank-page action is
                // then launched in the Navigator's scope, so this collector does not wait for it.
                navController.navigate(initialNavigation.route, initialNavigation.navOptions)
                navigator.scope.launch { navigateToBlankPageAction(navigator) }
            }
        }
    }
}
