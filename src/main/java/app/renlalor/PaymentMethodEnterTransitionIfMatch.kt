package app.renlalor

import app.extensions.matchesRoutePath
import app.ui.navigation.NavDestinations
import k1.n_2
import p6.i_2

/**
 * Slides in with direction 5 only when the initial destination is the payment method route;
 * otherwise no transition.
 */
object PaymentMethodEnterTransitionIfMatch : Function1<n_2<i_2>, Any?> {
    override fun invoke(transitionScope: n_2<i_2>): Any? {
        var enterTransition: Any? = null
        if (transitionScope.c().b.matchesRoutePath("paymentMethodRoute/{argumentPlaceholder}")) {
            enterTransition = NavDestinations.slideIn(transitionScope, 5)
        }
        return enterTransition
    }
}
