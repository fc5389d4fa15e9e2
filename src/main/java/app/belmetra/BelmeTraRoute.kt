/*
 * Turns BelmeTraArgs into a navigation event by serializing them to JSON with Moshi, escaping and
 * URL-encoding that JSON, and substituting it for the route template's placeholder.
 */
package app.belmetra

import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.belmetra.BelmeTraArgs

object BelmeTraRoute {
    /**
     * Example: a '+' in the JSON becomes %2B, and URL-encoding then turns that '%' into %25,
     * giving %252B. Single-top launch keeps a repeat navigation from stacking a second copy of
     * this destination.
     */
    fun buildRoute(argument: BelmeTraArgs): NavigationEvent.NavigateTo =
        NavigationEvent.NavigateTo(
            "belmeTraRoute/{argumentPlaceholder}".replace(
                "{argumentPlaceholder}",
                // '%' and '+' are escaped in the JSON before it is URL-encoded
                URLEncoder.encode(
                    Moshi.Builder().build().adapter(BelmeTraArgs::class.java).toJson(argument)
                        .replace("%", "%25")
                        .replace("+", "%2B"),
                    "utf-8",
                ),
            ),
            navOptions(
                optionsBuilder = {
                    this.launchSingleTop = true
                },
            ),
            null,
        )
}
