package app.promocode.ui

import k1.n_2
import navigation.NavDestinations

object EnterTransitionLambda : (n_2) -> Any {

    override fun invoke(scope: n_2): Any {
        // Delegates to the shared enter transition, passing a fixed argument of 2.
        return NavDestinations.enterTransition(scope, 2)
    }
}
