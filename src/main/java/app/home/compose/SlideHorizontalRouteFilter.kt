/*
 * Supplies the exit-transition half of a pair with RouteTransitionFilter. Both read the same
 * savedStateHandle key from initialState and test the same eighteen route patterns in the same
 * order. This half tests the route being navigated to, so its result depends on where navigation
 * goes rather than where it comes from.
 */
package app.home.compose

import app.extensions.matchesPrefix
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.navigation.NavBackStackEntry

/**
 * Returns KeepUntilTransitionsFinished for the listed destinations, unless the entry's arguments already set
 * slideHorizontallyKey to true; otherwise returns null. A missing or non-Boolean flag counts as
 * false.
 */
internal object SlideHorizontalRouteFilter : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition? {
    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition? {
        // get returns null for a missing key and the elvis maps it to false, so unflagged entries
        // reach the route check.
        val contains = (entry.initialState as NavBackStackEntry).savedStateHandle.get<Boolean>("slideHorizontallyKey") as? Boolean ?: false

        if (!contains) {
            // The destination is read from entry.targetState, while the flag above is read from entry.initialState.
            val destination = (entry.targetState as NavBackStackEntry).destination
            // The || chain stops at the first true. E.g. a target matching
            // "walletRoute/{argumentPlaceholder}" sets matches, while an unlisted route leaves it
            // false.
            val matches = destination.matchesPrefix("scanCodeRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("sharePromoCodeRoute")
                    || destination.matchesPrefix("selectFleetRoute")
                    || destination.matchesPrefix("supportRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("profileRoute")
                    || destination.matchesPrefix("tutorialRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("subscriptionsRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("rideHistoryListRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("walletRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("startRideRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("rateRideRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("calendarRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("paymentMethodRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("endRideRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("loyaltyRoute")
                    || destination.matchesPrefix("taxiDriverInfoRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("taxiWhereToGoRoute/{argumentPlaceholder}")
                    || destination.matchesPrefix("vehiclePricingV2Route/{argumentPlaceholder}")

            if (matches) {
                // KeepUntilTransitionsFinished keeps the exiting content in place until the other
                // transitions end, instead of animating it out.
                return with(entry) { ExitTransition.KeepUntilTransitionsFinished }
            }
        }

        // Reached when the flag is true or no route matched.
        return null
    }
}
