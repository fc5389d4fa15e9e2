package endride

import navigation.NavDestinations

/**
 * Enter transition for the end ride screen, passing 2 to the shared helper.
 */
object EndRideEnterTransition : (k1.n_2<p6.i_2>) -> Any? {
    override fun invoke(
        backEntry: k1.n_2<p6.i_2>,
    ): Any? = NavDestinations.enter(backEntry, 2)
}
