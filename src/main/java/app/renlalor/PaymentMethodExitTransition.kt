package app.renlalor

import app.ui.navigation.NavDestinations
import k1.n_2
import p6.i_2

/**
 * Always slides out using direction 5, whatever the target route.
 */
object PaymentMethodExitTransition : Function1<n_2<i_2>, Any?> {
    override fun invoke(transitionScope: n_2<i_2>): Any? {
        return NavDestinations.slideOut(transitionScope, 5)
    }
}
