package app.renlalor

import app.extensions.matchesRoutePath
import app.ui.navigation.NavDestinations
import k1.n_2
import p6.i_2

/**
 * Slides out with direction 4 only when the target destination is the payment method route;
 * otherwise none.
 */
object PaymentMethodExitTransitionIfMatch : Function1<n_2<i_2>, Any?> {
    override fun invoke(transitionScope: n_2<i_2>): Any? {
        var exitTransition: Any? = null
        if (transitionScope.f().b.matchesRoutePath("paymentMethodRoute/{argumentPlaceholder}")) {
            exitTransition = NavDestinations.slideOut(transitionScope, 4)
        }
        return exitTransition
    }
}
