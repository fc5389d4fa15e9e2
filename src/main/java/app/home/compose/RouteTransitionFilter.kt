package app.home.compose

import app.extensions.matchesPrefix
import k1.k1_2
import k1.l1_2
import k1.n_2
import p6.i_2

/**
 * Returns k1_2.a for the same route list as SlideHorizontalRouteFilter, unless
 * slideHorizontallyKey is true; otherwise returns null.
 */
internal object RouteTransitionFilter : (n_2) -> l1_2? {
    override fun invoke(entry: n_2): l1_2? {
        val contains = ((entry.c() as i_2).b().b("slideHorizontallyKey") as? Boolean ?: false)
        if (!contains) {
            // Unlike SlideHorizontalRouteFilter, both the flag and the destination are read from
            // entry.c().
            val destination = (entry.c() as i_2).b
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
            ) k1_2.a else null

        }
        return null
    }
}
