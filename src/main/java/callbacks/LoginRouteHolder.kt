package callbacks

import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent

/** Holds the login route navigation event. */
object LoginRouteHolder {

    /** Navigate to login as a single top destination. */
    val loginRoute = NavigationEvent.NavigateTo("loginRoute", navOptions {
        // Prevents stacking a second login copy when login is already on top.
        launchSingleTop = true
    }, null)
}
