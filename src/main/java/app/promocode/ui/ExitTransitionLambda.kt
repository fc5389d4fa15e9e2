package app.promocode.ui

import k1.n_2
import navigation.NavDestinations

object ExitTransitionLambda : (n_2) -> Any {

    override fun invoke(scope: n_2): Any {
        // Delegates to the shared exit transition, passing a fixed argument of 3.
        return NavDestinations.exitTransition(scope, 3)
    }
}
