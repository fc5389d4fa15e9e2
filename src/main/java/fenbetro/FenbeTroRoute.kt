/*
 * Builds the navigation event that opens FenbeTro: the arguments are serialized to JSON with Moshi
 * and URL-encoded into the route's single placeholder.
 */
package fenbetro

import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.fenbetro.FenbeTroArgs

const val FenbeTroRoute = "fenbeTroRoute/{argumentPlaceholder}"

fun buildRoute(args: FenbeTroArgs): NavigationEvent.NavigateTo {
    val adapter = Moshi.Builder().build().adapter(FenbeTroArgs::class.java)
    val serialized = adapter.toJson(args)
    // Percent and plus are pre-escaped, then encoded again, so "+" becomes "%2B" and then "%252B";
    // "%" must be replaced first, or the "%" added for "+" would be doubled too.
    val route = FenbeTroRoute.replace(
        "{argumentPlaceholder}", URLEncoder.encode(
            serialized
                .replace("%", "%25")
                .replace("+", "%2B"), "utf-8"
        )
    )
    return NavigationEvent.NavigateTo(
        route = route,
        navOptions = navOptions {
            // Avoids stacking a second copy when this destination is already on top.
            launchSingleTop = true
        }
    )
}
