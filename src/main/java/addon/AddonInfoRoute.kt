/*
 * Builds the navigation event that opens the add-on info route, carrying its arguments as Moshi
 * JSON embedded in the path.
 */
package addon

import androidx.navigation.navOptions

import com.squareup.moshi.Moshi

import java.net.URLEncoder

import app.ui.navigation.NavigationEvent.NavigateTo

import tormevan.app.ui.screens.addoninfo.AddonInfoArgs

/**
 * Pre-escaped text is encoded again: a '+' in the JSON becomes %2B, then %252B in the route.
 */
fun buildRoute(args: AddonInfoArgs): NavigateTo {
    return NavigateTo(
        "addonInfoRoute/{argumentPlaceholder}"
            .replace(
                "{argumentPlaceholder}",
                // '%' and '+' are escaped before URL-encoding the JSON argument
                URLEncoder.encode(
                    Moshi.Builder().build().adapter(AddonInfoArgs::class.java).toJson(args)
                        .replace("%", "%25")
                        .replace("+", "%2B"),
                    "utf-8",
                ),
            ),
        navOptions { launchSingleTop = true },
        null,
    )
}
