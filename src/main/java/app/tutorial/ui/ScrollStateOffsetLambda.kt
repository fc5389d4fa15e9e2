package app.tutorial.ui

import k1.n_2
import navigation.NavDestinations

internal object ScrollStateOffsetLambda : Function1<n_2, Any?> {
    /**
     * Exit transition for this destination, passing 3 as its second argument.
     */
    override fun invoke(param0: n_2): Any? = NavDestinations.exitTransition(param0, 3)
}
