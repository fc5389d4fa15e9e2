/*
 * Serialises the args with a new Moshi, escapes the JSON and URL-encodes it into the route's
 * single path segment, then returns a single-top navigation event.
 */
package ev

import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.corporateaccountdelete.DeleteRenlaLorArgs

/**
 * Asks to delete a corporate account: its arguments as JSON in the route ('%' and '+' escaped
 * before the URL-encoding, like every argument route); single-top.
 */
fun createDeleteRenlaLorRoute(args: DeleteRenlaLorArgs): NavigationEvent.NavigateTo {
    val json = Moshi.Builder().build().adapter(DeleteRenlaLorArgs::class.java).toJson(args)
    // '%' must be escaped before '+', so the '%' of "%2B" is not escaped again. "a+b" becomes
    // "a%2Bb", and then "a%252Bb" after URLEncoder.
    val route = "deleteRenlaLorRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
    )
    // launchSingleTop avoids stacking a second copy when this destination is already on top.
    return NavigationEvent.NavigateTo(route, navOptions { launchSingleTop = true }, null)
}
