package profile

import k1.n_2
import navigation.NavDestinations
import p6.i_2

object ArgumentExtractorOne : Function1<n_2<i_2>, Any> {
    /**
     * Passes constant 2 on to the enter transition for this entry.
     */
    override fun invoke(p1: n_2<i_2>): Any = NavDestinations.enterTransition(p1, 2)
}
