/*
 * Works as a navigation enter-transition lambda that turns off the entering animation for a fixed
 * set of routes when no horizontal-slide flag is saved; every other case yields null. It pairs
 * with SlideHorizontalRouteFilter, which tests the same eighteen routes in the same order on the
 * exit side, so a change to the list belongs in both.
 */
package app.home.compose

import app.extensions.matchesPrefix
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * Returns EnterTransition.None for the same route list as SlideHorizontalRouteFilter, unless
 * slideHorizontallyKey is true; otherwise returns null.
 */
internal object RouteTransitionFilter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition? {
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition? {
        // The flag lives in the entry's savedStateHandle; a missing key gives null, which the
        // elvis turns into false, so by default the route list is checked.
        val contains = ((entry.initialState as NavBackStackEntry).savedStateHandle.get<Boolean>("slideHorizontallyKey") as? Boolean ?: false)
        if (!contains) {
            // Unlike SlideHorizontalRouteFilter, both the flag and the destination are read from
            // entry.initialState.
            val destination = (entry.initialState as NavBackStackEntry).destination
            // A match on any one of the eighteen route patterns is enough, and the || chain stops
            // at the first true. E.g. a destination matching "profileRoute" gives
            // EnterTransition.None, and one matching none gives null.
            return if (destination.matchesPrefix("scanCodeRoute/{argumentPlaceholder}") || destination.matchesPrefix(
                    "sharePromoCodeRoute"
                ) || destination.matchesPrefix(
                    "selectFleetRoute"
                ) || destination.matchesPrefix("supportRoute/{argumentPlaceholder}") || destination.matchesPrefix(
                    "profileRoute"
                ) || destination.matchesPrefix("tutorialRoute/{argumentPlaceholder}") || destination.matchesPrefix(
                    "subscriptionsRoute/{argumentPlaceholder}"
                ) || destination.matchesPrefix("rideHistoryListRoute/{argumentPlaceholder}") || destination.matchesPrefix(
                    "walletRoute/{argumentPlaceholder}"
                ) || destination.matchesPrefix("startRideRoute/{argumentPlaceholder}") || destination.matchesPrefix(
                    "rateRideRoute/{argumentPlaceholder}"
                ) || destination.matchesPrefix("calendarRoute/{argumentPlaceholder}") || destination.matchesPrefix(
                    "paymentMethodRoute/{argumentPlaceholder}"
                ) || destination.matchesPrefix("endRideRoute/{argumentPlaceholder}") || destination.matchesPrefix(
                    "loyaltyRoute"
                ) || destination.matchesPrefix("taxiDriverInfoRoute/{argumentPlaceholder}") || destination.matchesPrefix(
                    "taxiWhereToGoRoute/{argumentPlaceholder}"
                ) || destination.matchesPrefix("vehiclePricingV2Route/{argumentPlaceholder}")
            ) EnterTransition.None else null

        }
        // Reached only when the saved flag is true.
        return null
    }
}
