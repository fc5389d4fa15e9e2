/*
 * Defines the navigation event that opens the "scanIdRoute" destination.
 */
package scanid

import app.ui.navigation.NavigationEvent
import androidx.navigation.navOptions

object ScanIdRoutes {
    val route =
        NavigationEvent.NavigateTo(
            route = "scanIdRoute",
            navOptions =
                navOptions {
                    // launchSingleTop stops a repeated navigation from stacking another copy when
                    // this route is already on top.
                    launchSingleTop = true
                },
            null,
        )
}
