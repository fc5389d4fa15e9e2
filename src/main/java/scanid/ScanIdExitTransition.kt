package scanid

import transitions.NavDestinations

/**
 * Exit animation for the scan ID destination, using variant 3.
 */
object ScanIdExitTransition {
    val instance =
        { navBackStack: k1.n_2 ->
            NavDestinations.exitTransition(navBackStack, 3)
        }
}
