/*
 * Builds the navigation event that opens the taxi-booking cancel dialog, packing its arguments
 * into a single route segment as JSON.
 */
package tormevan.app.ui.screens.welvevia

import androidx.navigation.NavOptions
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder

/**
 * Route of the dialog that cancels a scheduled taxi ride (cancelTaxiBookingRoute), which the
 * scheduled-rides list opens; no builder for it was in the code, so it is written like the others
 * (RateRideRoutes).
 */
object CancelTaxiBookingRoutes {
    /** The arguments go into the route as JSON, '%' and '+' escaped first and then URL-encoded. */
    fun buildCancelTaxiBookingRoute(args: CancelTaxiBookingArgs, navOptions: NavOptions?): NavigationEvent.NavigateTo {
        val json = Moshi.Builder().build().adapter(CancelTaxiBookingArgs::class.java).toJson(args)
        // The '%' step must run before the '+' step, or it would rewrite the "%2B" just added;
        // "a+b" becomes "a%2Bb" and, after URL-encoding, "a%252Bb".
        val route = "cancelTaxiBookingRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
        )
        return NavigationEvent.NavigateTo(route, navOptions, null)
    }
}
