/*
 * Builds the navigation event that opens the add-promo-code route, using options from one shared
 * builder whose only setting is single-top launching.
 */
package app.addpromocode

import app.ui.navigation.NavigationEvent
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

internal object AddPromoCodeRoute {

    class AddPromoCodeRouteBuilder : Function1<NavOptionsBuilder, Unit> {

        override fun invoke(popUpTo: NavOptionsBuilder) {
            // Single-top launching stops a repeated navigation to this route from stacking a
            // duplicate copy while it is already on top.
            popUpTo.launchSingleTop = true
        }

        companion object {
            val instance = AddPromoCodeRouteBuilder()
        }
    }

    val addPromoCodeRoute = NavigationEvent.NavigateTo(
        "addPromoCodeRoute",
        navOptions(AddPromoCodeRouteBuilder.instance),
        null
    )
}
