package app.addpromocode

import app.ui.transitions.NavDestinations

/**
 * Passes a fixed argument of 4 to the enter transition for every back-stack entry it receives.
 */
class RouteArgsExtractor :
    Function1<k1.n_2<p6.i_2>, Any?> {

    override fun invoke(entry: k1.n_2<p6.i_2>): Any? {

        return NavDestinations.enterTransition(entry, 4)
    }

    companion object {
        val instance = RouteArgsExtractor()
    }
}
