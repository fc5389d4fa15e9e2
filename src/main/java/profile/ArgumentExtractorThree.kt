package profile

import k1.n_2
import navigation.NavDestinations
import p6.i_2

object ArgumentExtractorThree : Function1<n_2<i_2>, Any> {
    /**
     * Passes constant 3 on to the exit transition for this entry.
     */
    override fun invoke(p1: n_2<i_2>): Any = NavDestinations.exitTransition(p1, 3)
}
