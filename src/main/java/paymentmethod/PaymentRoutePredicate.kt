package paymentmethod

import k1.n_2
import routing.Routes
import transitions.NavDestinations

/**
 * Enter transition of direction 5 when coming from web payment or corporate account routes; null
 * keeps the default.
 */
object PaymentRoutePredicate : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        val navigator = scope as n_2
        val entry = (navigator.c() as p6.i_2).b
        return if (Routes.hasRoute(entry, "webPaymentRoute/{argumentPlaceholder}") || Routes.hasRoute(entry, "renlaLorRoute/{argumentPlaceholder}") || Routes.hasRoute(entry, "dalleTecRoute/{argumentPlaceholder}")) NavDestinations.slideIn(navigator, 5) else null
    }
}
