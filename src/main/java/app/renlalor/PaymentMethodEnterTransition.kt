package app.renlalor

import app.ui.navigation.NavDestinations
import k1.n_2
import p6.i_2

/**
 * Always slides in using direction 4, whatever the source route.
 */
object PaymentMethodEnterTransition : Function1<n_2<i_2>, Any?> {
    override fun invoke(transitionScope: n_2<i_2>): Any? {
        return NavDestinations.slideIn(transitionScope, 4)
    }
}
