/*
 * Turns pricing arguments into a single-top navigation event whose route carries them as one
 * encoded JSON segment.
 */
package vehiclepricing

import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingArgs

/** Opens the pricing sheet of a vehicle or a rental model (with v2Route, the pricing page without packages). */
object VehiclePricingRoute {
    /** The arguments go into the route as JSON, '%' and '+' escaped before the URL-encoding. */
    fun buildRoute(args: VehiclePricingArgs): NavigationEvent.NavigateTo {
        // Both patterns share the placeholder, so v2Route only changes the prefix: true gives
        // "vehiclePricingV2Route/…" and false gives "vehiclePricingRoute/…".
        val pattern = if (args.v2Route) "vehiclePricingV2Route/{argumentPlaceholder}" else "vehiclePricingRoute/{argumentPlaceholder}"
        val json = Moshi.Builder().build().adapter(VehiclePricingArgs::class.java).toJson(args)
        val route = pattern.replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
        )
        // Single top keeps a pricing sheet already on top of the back stack from being stacked a
        // second time.
        return NavigationEvent.NavigateTo(route, navOptions { launchSingleTop = true }, null)
    }
}
