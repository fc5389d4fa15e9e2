package endride

import app.extensions.matchesRoute

object EndRideRouteCheck : (k1.n_2<p6.i_2>) -> Any? {
    override fun invoke(
        backEntry: k1.n_2<p6.i_2>,
    ): Any? {
        val destination = backEntry.c().b
        return if (!matchesRoute(destination, "supportRoute/{argumentPlaceholder}") &&
            !matchesRoute(destination, "rateRideRoute/{argumentPlaceholder}") &&
            !matchesRoute(destination, "cydeZoRoute/{argumentPlaceholder}")
        ) {
            null
        } else {
            // Returned only for the three matched routes; other destinations get null.
            k1.k1_2.a
        }
    }
}
