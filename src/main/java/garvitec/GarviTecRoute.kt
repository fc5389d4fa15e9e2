/*
 * Builds the navigation event that opens the card dialog, with its arguments serialized as JSON
 * inside the route path.
 */
package garvitec

import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.paymentaddcard.GarviTecArgs

fun createRoute(args: GarviTecArgs): NavigationEvent.NavigateTo {
    // '%' and '+' are escaped before URL encoding so they survive decoding of the route argument
    val encodedArgs = Moshi.Builder().build().adapter(GarviTecArgs::class.java).toJson(args)
        .replace("%", "%25")
        .replace("+", "%2B")
    // The escaped JSON is URL-encoded as one segment in place of the placeholder. launchSingleTop
    // avoids stacking a second copy when this route is already on top.
    return NavigationEvent.NavigateTo(
        route = "garviTecRoute/{argumentPlaceholder}"
            .replace("{argumentPlaceholder}", URLEncoder.encode(encodedArgs, "utf-8")),
        navOptions = navOptions { launchSingleTop = true },
        launchSingleRoute = null
    )
}
