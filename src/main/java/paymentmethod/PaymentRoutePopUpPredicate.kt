package paymentmethod

import k1.n_2
import routing.Routes
import transitions.NavDestinations

/**
 * Exit transition of direction 4 toward web payment or corporate account routes; null leaves the
 * default.
 */
object PaymentRoutePopUpPredicate : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val navigator = scope as n_2
        val entry = (navigator.f() as p6.i_2).b
        // Checks the target entry, not the initial one.
        return if (Routes.hasRoute(entry, "webPaymentRoute/{argumentPlaceholder}") || Routes.hasRoute(entry, "renlaLorRoute/{argumentPlaceholder}") || Routes.hasRoute(entry, "dalleTecRoute/{argumentPlaceholder}")) NavDestinations.slideOut(navigator, 4) else null
    }
}
