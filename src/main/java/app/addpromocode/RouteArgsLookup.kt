package app.addpromocode

import app.ui.transitions.NavDestinations

/**
 * Passes a fixed argument of 5 to the exit transition for every back-stack entry.
 */
class RouteArgsLookup : Function1<k1.n_2<p6.i_2>, Any?> {

    override fun invoke(entry: k1.n_2<p6.i_2>): Any? {
        return NavDestinations.exitTransition(entry, 5)
    }

    companion object {

        val instance = RouteArgsLookup()
    }
}
