/*
 * Builds the navigation event that opens the insufficient funds screen. It serialises the
 * arguments to JSON with a fresh Moshi adapter and substitutes them into the route template.
 */
package insufficientfunds

import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs

/**
 * Worked example: a '%' in the JSON becomes "%25", then URLEncoder turns that into "%2525".
 * launchSingleRoute carries the unfilled template rather than the filled route.
 */
fun buildInsufficientFundsRoute(args: InsufficientFundsArgs): NavigationEvent.NavigateTo {
    return NavigationEvent.NavigateTo(
        route = "insufficientFundsRoute/{argumentPlaceholder}".replace(
            oldValue = "{argumentPlaceholder}",
            // The JSON arguments get '%' and '+' escaped before being URL-encoded into the route.
            newValue = URLEncoder.encode(
                Moshi.Builder().build().adapter(InsufficientFundsArgs::class.java).toJson(args)
                    .replace("%", "%25")
                    .replace("+", "%2B"),
                "utf-8",
            ),
        ),
        navOptions = navOptions { launchSingleTop = true },
        launchSingleRoute = "insufficientFundsRoute/{argumentPlaceholder}",
    )
}
