package endride

import app.ui.navigation.NavigationEvent
import java.net.URLEncoder
import tormevan.app.ui.screens.endride.EndRideArgs

fun buildEndRideRoute(args: EndRideArgs): NavigationEvent.NavigateTo {
    val originalUrl =
        com.squareup.moshi.Moshi.Builder().build()
        .a(EndRideArgs::class.java)
        .e(args)
    // Percent and plus signs are escaped before URL encoding so they survive the decoding done
    // later. For example "+" becomes "%2B" first, then "%252B".
    val encodedUrl =
        "endRideRoute/{argumentPlaceholder}".replace(
        "{argumentPlaceholder}",
        URLEncoder.encode(originalUrl.replace("%", "%25").replace("+", "%2B"), "utf-8"),
    )
    return NavigationEvent.NavigateTo(
        encodedUrl,
        se.f1_2.x { options: p6.n0_2 -> options.b = true },
        null,
    )
}
