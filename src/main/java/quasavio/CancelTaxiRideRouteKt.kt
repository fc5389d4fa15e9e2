/*
 * Builds the navigation event that opens the cancel-taxi-ride screen, with the screen's arguments
 * embedded in the route.
 */
package quasavio

import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.quasavio.CancelTaxiRideArgs
import androidx.navigation.navOptions

/**
 * The args are turned into Moshi JSON, have % and + pre-escaped, are URL-encoded as UTF-8, and
 * then replace the placeholder; navigation uses launchSingleTop.
 */
fun buildRoute(args: CancelTaxiRideArgs): NavigationEvent.NavigateTo =
    NavigationEvent.NavigateTo(
        route = "cancelTaxiRideRoute/{argumentPlaceholder}".replace(
            oldValue = "{argumentPlaceholder}",
            newValue = URLEncoder.encode(
                Moshi.Builder().build().adapter(CancelTaxiRideArgs::class.java).toJson(args)
                    .replace("%", "%25")
                    .replace("+", "%2B"),
                "utf-8"
            )
        ),
        navOptions = navOptions { launchSingleTop = true },
        null
    )
