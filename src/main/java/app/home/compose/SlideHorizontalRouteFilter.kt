package app.home.compose

import app.extensions.matchesPrefix
import k1.n1_2
import k1.n_2
import p6.i_2

/**
 * Returns entry.b() for the listed destinations, unless the entry's arguments already set
 * slideHorizontallyKey to true; otherwise returns null. A missing or non-Boolean flag counts as
 * false.
 */
internal object SlideHorizontalRouteFilter : (n_2) -> n1_2? {
    override fun invoke(entry: n_2): n1_2? {
        val contains = (entry.c() as i_2).b().b("slideHorizontallyKey") as? Boolean ?: false

        if (!contains) {
            // The destination is read from entry.f(), while the flag above is read from entry.c().
            val destination = (entry.f() as i_2).b
            // matchesPrefix compares the route template, so placeholder routes are written exactly
            // as registered. This list must stay in sync with RouteTransitionFilter.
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
                return entry.b()
            }
        }

        return null
    }
}
