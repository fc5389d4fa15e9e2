package app.tutorial.ui

import app.ui.navigation.NavigationEvent
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.tutorial.TutorialArgs
import androidx.navigation.navOptions
import java.net.URLEncoder

object TutorialRoute {
    fun toDestination(args: TutorialArgs): NavigationEvent.NavigateTo {
        val json = Moshi.Builder().build().adapter(TutorialArgs::class.java).toJson(args)
        // The JSON argument is escaped and URL-encoded so it can be embedded in the route
        val route = "tutorialRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"),
        )
        // Builds the navigation event for the encoded route; the last argument is passed as null.
        return NavigationEvent.NavigateTo(route, navOptions { launchSingleTop = true }, null)
    }
}
