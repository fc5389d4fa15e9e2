package scanid

import transitions.NavDestinations

/**
 * Enter animation for the scan ID destination, using variant 2.
 */
object ScanIdEnterTransition {
    val instance =
        { navBackStack: k1.n_2 ->
            NavDestinations.enterTransition(navBackStack, 2)
        }
}
