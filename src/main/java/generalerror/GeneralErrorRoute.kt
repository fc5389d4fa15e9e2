/*
 * Builds a navigation event to the general error route that reuses that destination when it is
 * already on top instead of stacking a copy.
 */
package generalerror

import app.ui.navigation.NavigationEvent
import androidx.navigation.navOptions

fun createGeneralErrorRoute(): NavigationEvent.NavigateTo = NavigationEvent.NavigateTo(
    route = "generalErrorRoute",
    navOptions = navOptions {
        launchSingleTop = true
    },
    null)
