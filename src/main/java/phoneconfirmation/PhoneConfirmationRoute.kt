/*
 * Serializes PhoneConfirmationArgs to JSON with Moshi, URL-encodes the JSON into the route's
 * placeholder, and returns a single-top navigation event.
 */
package phoneconfirmation

import com.squareup.moshi.Moshi
import java.net.URLEncoder
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationArgs
import androidx.navigation.navOptions

fun buildRoute(args: PhoneConfirmationArgs): NavigationEvent.NavigateTo {
    val args2 = Moshi.Builder().build().adapter(PhoneConfirmationArgs::class.java).toJson(args)
    // '%' and '+' are escaped before URLEncoder runs, so both end up encoded twice: '+' becomes
    // '%2B', then '%252B'.
    val routeString = "phoneConfirmationRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        URLEncoder.encode(args2.replace("%", "%25").replace("+", "%2B"), "utf-8")
    )
    return NavigationEvent.NavigateTo(
        route = routeString,
        navOptions = navOptions {
            launchSingleTop = true
        },
        launchSingleRoute = null
    )
}
