/*
 * Builds a single-top navigation event whose route embeds the reservation arguments as Moshi JSON,
 * escaped so that they fit into a single path segment.
 */
package app.cancelreservation.ui

import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import java.net.URLEncoder
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs

fun buildCancelReservationRoute(args: CancelReservationArgs): NavigationEvent.NavigateTo {

    val moshi = Moshi.Builder().build()
    val adapter = moshi.adapter(CancelReservationArgs::class.java)
    val json = adapter.toJson(args).encoded
    val route =  "cancelReservationRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", json)
    return NavigationEvent.NavigateTo(route = route, navOptions = navOptions { launchSingleTop = true }, launchSingleRoute = null)
}

/**
 * Pre-escapes % and + before URL-encoding, so "a+b" becomes "a%2Bb" and then "a%252Bb", and a lone
 * "%" becomes "%2525".
 */
private val String.encoded: String
    get() {
        val utf = URLEncoder.encode(
            this.replace("%", "%25")
                .replace("+", "%2B"),
            "utf-8"
        )
        return utf
    }
