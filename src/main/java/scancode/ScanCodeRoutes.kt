/*
 * Builds a NavigateTo event whose route embeds the arguments as Moshi JSON, escaped and
 * URL-encoded, with single-top options from ScanCodeRouteConfigurer.
 */
package scancode

import com.squareup.moshi.Moshi
import java.net.URLEncoder
import app.ui.navigation.NavigationEvent
import tormevan.app.ui.screens.codescan.ScanCodeArgs
import androidx.navigation.navOptions

fun scanCodeRoute(scanCodeArgs: ScanCodeArgs): NavigationEvent.NavigateTo {
    // Percent and plus signs are escaped before URLEncoder runs, so after encoding a JSON %
    // becomes %2525 and a + becomes %252B.
    val route = "scanCodeRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        URLEncoder.encode(
            Moshi.Builder().build().adapter(ScanCodeArgs::class.java).toJson(scanCodeArgs).replace("%", "%25").replace("+", "%2B"),
            "utf-8"
        )
    )
    @Suppress("UNCHECKED_CAST")
    return NavigationEvent.NavigateTo(route, navOptions(ScanCodeRouteConfigurer as androidx.navigation.NavOptionsBuilder.() -> Unit), null)
}
