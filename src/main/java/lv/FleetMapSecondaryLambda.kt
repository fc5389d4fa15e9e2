package lv

import k1.n_2
import py.NavDestinations

internal object FleetMapSecondaryLambda : (n_2) -> Any? {
    /**
     * Hands transition variant 3 to NavDestinations for the fleet map.
     */
    override fun invoke(it: n_2) = NavDestinations.secondaryTransition(it, 3)
}
