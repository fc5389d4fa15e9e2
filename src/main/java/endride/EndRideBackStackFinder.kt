package endride

import app.extensions.matchesRoute

object EndRideBackStackFinder : (k1.n_2<p6.i_2>) -> k1.n1_2? {
    override fun invoke(
        backEntry: k1.n_2<p6.i_2>,
    ): k1.n1_2? {
        // Only coming from support, rate ride or end ride photo gives a non-null result; any other
        // destination gets null.
        val destination = backEntry.f().b
        return if (!matchesRoute(destination, "supportRoute/{argumentPlaceholder}") &&
            !matchesRoute(destination, "rateRideRoute/{argumentPlaceholder}") &&
            !matchesRoute(destination, "cydeZoRoute/{argumentPlaceholder}")
        ) {
            null
        } else {
            k1.m1_2.a
            backEntry.b()
        }
    }
}
