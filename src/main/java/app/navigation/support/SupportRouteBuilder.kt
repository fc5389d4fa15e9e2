/*
 * Builds the event that opens the support screen, with its arguments carried inside the route
 * string and a single-top launch.
 */
package app.navigation.support

import com.squareup.moshi.Moshi
import java.net.URLEncoder
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.support.SupportArgs
import androidx.navigation.navOptions

/**
 * Escaping happens in two steps. A + in the JSON first becomes %2B, then URLEncoder turns that %
 * into %25, so the route holds %252B.
 */
object SupportRouteBuilder {

    // The arguments are serialized to JSON and escaped before being URL-encoded into the route.
    fun route(
        args: SupportArgs
    ): NavigationEvent.NavigateTo = NavigationEvent.NavigateTo(
        "supportRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(
                Moshi.Builder().build().adapter(SupportArgs::class.java).toJson(args).replace("%", "%25").replace("+", "%2B"),
                "utf-8"
            )
        ),
        navOptions { launchSingleTop = true },
        null,
    )
}
