/*
 * Turns DalleTecArgs into a navigation event. It serialises the args with a new Moshi, escapes
 * them and URL-encodes them into the route's single path segment. The event uses the shared route
 * options and sets no single-route launch.
 */
package dalletec.screen

import androidx.navigation.navOptions
import app.renlalor.RenlaLorRoutes
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.dalletec.DalleTecArgs

/**
 * The way to the corporate accounts list ("dalleTecRoute/{argumentPlaceholder}"), in the style of
 * [RenlaLorRoutes]: the payment methods screen's corporate row opens it.
 */
object DalleTecRoutes {
    fun buildRoute(args: DalleTecArgs): NavigationEvent.NavigateTo {
        // "%" and "+" are escaped by hand before the JSON is URL-encoded.
        val json = Moshi.Builder().build().adapter(DalleTecArgs::class.java).toJson(args)
            .replace("%", "%25").replace("+", "%2B")
        // URLEncoder turns '%' into '%25' again, so {"a":"50%"} becomes {"a":"50%25"} and then
        // %7B%22a%22%3A%2250%2525%22%7D.
        return NavigationEvent.NavigateTo(
            route = "dalleTecRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", URLEncoder.encode(json, "utf-8")),
            navOptions = navOptions(RenlaLorRoutes.RouteNavOptionsInit),
            launchSingleRoute = null
        )
    }
}
