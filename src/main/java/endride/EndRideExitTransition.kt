package endride

import navigation.NavDestinations

/**
 * Exit transition for the end ride screen, passing 3 to the shared helper.
 */
object EndRideExitTransition : (k1.n_2<p6.i_2>) -> Any? {
    override fun invoke(
        backEntry: k1.n_2<p6.i_2>,
    ): Any? = NavDestinations.exit(backEntry, 3)
}
