package app.tutorial.ui

import k1.n_2
import navigation.NavDestinations

internal object ScrollStateLambda : Function1<n_2, Any?> {
    /**
     * Enter transition for this destination, passing 2 as its second argument.
     */
    override fun invoke(param0: n_2): Any? = NavDestinations.enterTransition(param0, 2)
}
