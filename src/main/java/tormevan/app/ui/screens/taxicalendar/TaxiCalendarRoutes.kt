/*
 * Builds the navigation event that opens the taxi calendar: the arguments become JSON through a
 * new Moshi adapter, are escaped and URL-encoded, and fill the route's one path argument.
 */
package tormevan.app.ui.screens.taxicalendar

import androidx.navigation.NavOptions
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder

/**
 * Route of the taxi schedule picker (taxiCalendarRoute), which the priced-route sheet's calendar
 * button opens; no builder for it was in the code, so it is written like the others (RateRideRoutes).
 */
object TaxiCalendarRoutes {
    /** The arguments go into the route as JSON, '%' and '+' escaped first and then URL-encoded. */
    fun buildTaxiCalendarRoute(args: TaxiCalendarArgs, navOptions: NavOptions?): NavigationEvent.NavigateTo {
        val json = Moshi.Builder().build().adapter(TaxiCalendarArgs::class.java).toJson(args)
        // Example: a '+' in the JSON becomes "%2B" and then "%252B" after encoding, and a '%'
        // becomes "%25" and then "%2525".
        val route = "taxiCalendarRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
        )
        return NavigationEvent.NavigateTo(route, navOptions, null)
    }
}
