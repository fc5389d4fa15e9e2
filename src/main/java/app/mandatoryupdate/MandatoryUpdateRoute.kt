/*
 * Turns mandatory-update dialog arguments into a navigation event: Moshi serializes them to JSON,
 * which is escaped, URL-encoded and put in place of the route's placeholder.
 */
package app.mandatoryupdate

import com.squareup.moshi.Moshi
import java.net.URLEncoder
import app.ui.navigation.NavigationEvent
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs
import androidx.navigation.navOptions

fun MandatoryUpdateDialogArgs.toRoute(): NavigationEvent.NavigateTo {
    val json = Moshi.Builder().build().adapter(MandatoryUpdateDialogArgs::class.java).toJson(this)
    // '%' and '+' are escaped before the JSON argument is URL-encoded
    val url = URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")
    return NavigationEvent.NavigateTo(
        "mandatoryUpdateRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", url),
        navOptions {
            // Single-top launch stops a repeated navigation from stacking another copy when this
            // route is already on top.
            launchSingleTop = true
        },
        null
    )
}
