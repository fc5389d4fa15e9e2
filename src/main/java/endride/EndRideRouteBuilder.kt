/*
 * Builds the end-ride navigation event by serialising the arguments to JSON with Moshi and
 * URL-encoding them into the route placeholder, with single-top launch.
 */
package endride

import app.ui.navigation.NavigationEvent
import java.net.URLEncoder
import tormevan.app.ui.screens.endride.EndRideArgs

fun buildEndRideRoute(args: EndRideArgs): NavigationEvent.NavigateTo {
    val originalUrl =
        com.squareup.moshi.Moshi.Builder().build()
        .adapter(EndRideArgs::class.java)
        .toJson(args)
    val encodedUrl =
        "endRideRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        URLEncoder.encode(originalUrl.replace("%", "%25").replace("+", "%2B"), "utf-8"),
    )
    return NavigationEvent.NavigateTo(
        encodedUrl,
        androidx.navigation.navOptions { val options = this; options.launchSingleTop = true },
        null,
    )
}
