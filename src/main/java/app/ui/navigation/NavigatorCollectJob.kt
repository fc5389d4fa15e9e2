/*
 * Suspends until the NavController has a current back stack entry, then calls onReady. After that
 * it feeds every Navigator event into a new NavigationEventCollector. Each run repeats both the
 * wait and the onReady call.
 */
package app.ui.navigation

import android.content.Context
import androidx.navigation.NavController
import kotlinx.coroutines.flow.first

internal suspend fun navigatorCollectJob(
    navController: NavController,
    onReady: () -> Unit,
    navigator: Navigator,
    context: Context,
    initialNavigation: NavigationEvent.NavigateTo
) {
    navController.currentBackStackEntryFlow.first()
    onReady()

    navigator.eventFlow.collect(
        NavigationEventCollector(
            navController = navController,
            context = context,
            initialNavigation = initialNavigation,
            navigator = navigator
        )
    )
}
