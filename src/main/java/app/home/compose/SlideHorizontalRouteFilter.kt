package app.home.compose

import app.extensions.RouteMatcher.matchesPrefix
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
        val contains = (entry.initialState as NavBackStackEntry).savedStateHandle.get<Boolean>("slideHorizontallyKey") as? Boolean ?: false

        if (!contains) {
            // The destination is read from entry.targetState, while the flag above is read from entry.initialState.
            val destination = (entry.targetState as NavBackStackEntry).destination
            // matchesPrefix compares the route template, so placeholder routes are written exactly
            // as registered. This list must stay in sync with RouteTransitionFilter.
            val matches = matchesPrefix(destination, "scanCodeRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "sharePromoCodeRoute")
                    || matchesPrefix(destination, "selectFleetRoute")
                    || matchesPrefix(destination, "supportRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "profileRoute")
                    || matchesPrefix(destination, "tutorialRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "subscriptionsRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "rideHistoryListRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "walletRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "startRideRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "rateRideRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "calendarRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "paymentMethodRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "endRideRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "loyaltyRoute")
                    || matchesPrefix(destination, "taxiDriverInfoRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "taxiWhereToGoRoute/{argumentPlaceholder}")
                    || matchesPrefix(destination, "vehiclePricingV2Route/{argumentPlaceholder}")

            if (matches) {
                return with(entry) { ExitTransition.KeepUntilTransitionsFinished }
            }
        }

        return null
    }
}
