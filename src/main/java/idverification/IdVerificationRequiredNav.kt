/*
 * Builds a navigation event to the ID-verification-required screen. The arguments are serialized
 * to JSON with Moshi and URL-encoded into a single path segment, and launchSingleTop stops a
 * duplicate copy being stacked on top.
 */
package idverification

import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs

fun createIdVerificationRequiredRoute(
    argument: IdVerificationRequiredArgs
): NavigationEvent.NavigateTo {
    val json = Moshi.Builder().build().adapter(IdVerificationRequiredArgs::class.java).toJson(argument)
    // '%' and '+' are escaped before URLEncoder runs, so they end up encoded twice. For example,
    // '+' becomes "%2B" and then "%252B".
    val route = "idVerificationRequiredRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8")
    )
    val options = navOptions { launchSingleTop = true }
    return NavigationEvent.NavigateTo(route, options, null)
}
