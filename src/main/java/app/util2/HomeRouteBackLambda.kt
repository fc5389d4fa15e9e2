package app.util2

import k1.n_2
import p6.i_2
import transitions.enterTransition

object HomeRouteBackLambda : Function1<n_2<*>, Any> {
    /**
     * Returns enterTransition with 2 when the entry's c() origin is "homeRoute", else with 4.
     */
    override fun invoke(entry: n_2<*>): Any {
        // The direction depends on whether the origin is the home route
        return if ((entry.c() as i_2).b == "homeRoute") {
            enterTransition(entry, 2)
        } else {
            enterTransition(entry, 4)
        }
    }
}
