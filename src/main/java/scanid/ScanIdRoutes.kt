package scanid

import app.ui.navigation.NavigationEvent
import assetpack.f1_2

/**
 * Navigation event that opens the scan ID screen.
 */
object ScanIdRoutes {
    val route =
        NavigationEvent.NavigateTo(
            route = "scanIdRoute",
            navOptions =
                f1_2.x {
                    // Sets flag b on the nav options passed with the route.
                    it.b = true
                },
            null,
        )
}
