/*
 * Builds the navigation event that opens the renlaLor screen, carrying its arguments as
 * URL-encoded JSON in the route and launching single-top.
 */
package app.renlalor

import com.squareup.moshi.Moshi
import java.net.URLEncoder
import androidx.navigation.NavOptionsBuilder
import tormevan.app.ui.screens.renlalor.RenlaLorArgs
import androidx.navigation.navOptions
import app.ui.navigation.NavigationEvent

object RenlaLorRoutes {

    fun buildRoute(args: RenlaLorArgs) : NavigationEvent.NavigateTo {
        // "%" and "+" are escaped by hand before the JSON is URL-encoded
        var json = Moshi.Builder().build().adapter(RenlaLorArgs::class.java).toJson(args)
            .replace("""%""", """%25""").replace("""+""", """%2B""")
        // After the manual escaping this encodes a second time, so a "+" in the JSON becomes "%2B"
        // and then "%252B".
        json = URLEncoder.encode(json, "utf-8")

        // The encoded JSON replaces the placeholder, giving renlaLorRoute/ followed by the encoded
        // text.
        val route = "renlaLorRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", json)

        return NavigationEvent.NavigateTo(
            route = route,
            navOptions = navOptions(
                RouteNavOptionsInit
            ),
            launchSingleRoute = null
        )
    }

    object RouteNavOptionsInit : Function1<NavOptionsBuilder, Unit> {
        override operator fun invoke(navOptions: NavOptionsBuilder) {
            navOptions.launchSingleTop = true
        }
    }

}
