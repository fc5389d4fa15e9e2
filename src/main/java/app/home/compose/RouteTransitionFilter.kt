package app.home.compose

import app.extensions.RouteMatcher.matchesPrefix
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * Returns EnterTransition.None for the same route list as SlideHorizontalRouteFilter, unless
 * slideHorizontallyKey is true; otherwise returns null.
 */
internal object RouteTransitionFilter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        val contains = ((entry.initialState as NavBackStackEntry).savedStateHandle.get<Boolean>("slideHorizontallyKey") as? Boolean ?: false)
        if (!contains) {
            // Unlike SlideHorizontalRouteFilter, both the flag and the destination are read from
            // entry.initialState.
            val destination = (entry.initialState as NavBackStackEntry).destination
            return if (matchesPrefix(destination, "scanCodeRoute/{argumentPlaceholder}") || matchesPrefix(destination, 
                    "sharePromoCodeRoute"
                ) || matchesPrefix(destination, 
                    "selectFleetRoute"
                ) || matchesPrefix(destination, "supportRoute/{argumentPlaceholder}") || matchesPrefix(destination, 
                    "profileRoute"
                ) || matchesPrefix(destination, "tutorialRoute/{argumentPlaceholder}") || matchesPrefix(destination, 
                    "subscriptionsRoute/{argumentPlaceholder}"
                ) || matchesPrefix(destination, "rideHistoryListRoute/{argumentPlaceholder}") || matchesPrefix(destination, 
                    "walletRoute/{argumentPlaceholder}"
                ) || matchesPrefix(destination, "startRideRoute/{argumentPlaceholder}") || matchesPrefix(destination, 
                    "rateRideRoute/{argumentPlaceholder}"
                ) || matchesPrefix(destination, "calendarRoute/{argumentPlaceholder}") || matchesPrefix(destination, 
                    "paymentMethodRoute/{argumentPlaceholder}"
                ) || matchesPrefix(destination, "endRideRoute/{argumentPlaceholder}") || matchesPrefix(destination, 
                    "loyaltyRoute"
                ) || matchesPrefix(destination, "taxiDriverInfoRoute/{argumentPlaceholder}") || matchesPrefix(destination, 
                    "taxiWhereToGoRoute/{argumentPlaceholder}"
                ) || matchesPrefix(destination, "vehiclePricingV2Route/{argumentPlaceholder}")
            ) EnterTransition.None else null

        }
        return null
    }
}
