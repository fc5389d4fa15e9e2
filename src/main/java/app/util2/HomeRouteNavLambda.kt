package app.util2

import k1.n_2
import p6.i_2
import transitions.exitTransition

object HomeRouteNavLambda : Function1<n_2<*>, Any> {
    /**
     * Returns exitTransition with 3 when the entry's f() target is "homeRoute", else with 5.
     */
    override fun invoke(backStackEntry: n_2<*>): Any {
        // The direction depends on whether the target is the home route
        return if ((backStackEntry.f() as i_2).b == "homeRoute") {
            exitTransition(backStackEntry, 3)
        } else {
            exitTransition(backStackEntry, 5)
        }
    }
}
