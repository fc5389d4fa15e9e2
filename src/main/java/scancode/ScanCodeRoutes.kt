package scancode

import bs.o_2
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import navigation.NavigationCommand
import tormevan.app.ui.screens.codescan.ScanCodeArgs
import androidx.navigation.navOptions

/**
 * Builds a navigation command whose route embeds the serialized arguments.
 */
fun scanCodeRoute(scanCodeArgs: ScanCodeArgs): NavigationCommand.NavigateTo {
    // Percent and plus signs are escaped before URL encoding, so they survive a later decode;
    // "50%" first becomes "50%25".
    val route = o_2.t(
        "scanCodeRoute/{argumentPlaceholder}",
        "{argumentPlaceholder}",
        URLEncoder.encode(
            o_2.t(o_2.t(Moshi.Builder().build().adapter(ScanCodeArgs::class.java).toJson(scanCodeArgs), "%", "%25"), "+", "%2B"),
            "utf-8"
        )
    )
    // The last argument is passed as null.
    return NavigationCommand.NavigateTo(route, navOptions(ScanCodeRouteConfigurer), null)
}
