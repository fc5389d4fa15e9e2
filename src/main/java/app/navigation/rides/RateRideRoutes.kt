package app.navigation.rides

import androidx.navigation.NavOptions
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.rateride.RateRideArgs

/** Routes of the rate-ride screen, which follows a finished ride. */
object RateRideRoutes {
    /**
     * The arguments go into the route as JSON, '%' and '+' escaped first and then URL-encoded,
     * like every other argument route.
     */
    fun buildRateRideRoute(args: RateRideArgs, navOptions: NavOptions?): NavigationEvent.NavigateTo {
        val json = Moshi.Builder().build().adapter(RateRideArgs::class.java).toJson(args)
        val route = "rateRideRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
        )
        return NavigationEvent.NavigateTo(route, navOptions, null)
    }
}
