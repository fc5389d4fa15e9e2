/*
 * Turns StartRideArgs into a navigation event for the start-ride screen. Moshi serializes the
 * arguments to JSON, which is then escaped, URL-encoded and substituted into the route's only path
 * argument. The event launches single-top.
 */
package startride

import java.net.URLEncoder
import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import androidx.navigation.NavOptionsBuilder
import tormevan.app.ui.screens.startride.StartRideArgs
import app.ui.navigation.NavigationEvent

val StartRideRouteSetupLambda: NavOptionsBuilder.() -> Unit = { val options = this
    options.launchSingleTop = true
}

object StartRideRouteBuilder {
    fun buildRoute(args: StartRideArgs): NavigationEvent.NavigateTo {
        val json = Moshi.Builder().build().adapter(StartRideArgs::class.java).toJson(args)
        // '%' and '+' are escaped before URL-encoding so they survive decoding of the route argument
        val encodedJson = json
            .replace("%", "%25")
            .replace("+", "%2B")
        // For example, a "+" in the JSON becomes "%2B" and then "%252B", so a single decoding pass
        // yields "%2B" again.
        val encodedPlaceholder = URLEncoder.encode(encodedJson, "utf-8")

        val route = "startRideRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", encodedPlaceholder)

        val navOptions = navOptions(StartRideRouteSetupLambda)

        return NavigationEvent.NavigateTo(
            route,
            navOptions,
            null
        )
    }
}
