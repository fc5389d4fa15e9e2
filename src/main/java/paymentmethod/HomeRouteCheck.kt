package paymentmethod

import k1.n_2
import routing.Routes
import transitions.NavDestinations

/**
 * Enter transition that depends on the previous destination: direction 2 from home, otherwise 4.
 */
object HomeRouteCheck : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        val navigator = scope as n_2
        return if (Routes.hasRoute((navigator.c() as p6.i_2).b, "homeRoute")) NavDestinations.slideIn(navigator, 2) else NavDestinations.slideIn(navigator, 4)
    }
}
