package app.addpromocode

import app.ui.navigation.NavigationEvent
import p6.n0_2
import androidx.navigation.navOptions

internal object AddPromoCodeRoute {

    class AddPromoCodeRouteBuilder : Function1<n0_2, Unit> {

        /**
         * Sets the flag on the popUpTo options; the shared instance applies it to every
         * navigation.
         */
        override fun invoke(popUpTo: n0_2) {
            popUpTo.b = true
        }

        companion object {
            val instance = AddPromoCodeRouteBuilder()
        }
    }

    /**
     * Route name, options built from the builder, and a null third argument.
     */
    val addPromoCodeRoute = NavigationEvent.NavigateTo(
        "addPromoCodeRoute",
        navOptions(AddPromoCodeRouteBuilder.instance),
        null
    )
}
