package lv

import k1.n_2
import py.NavDestinations

internal object FleetMapPrimaryLambda : (n_2) -> Any? {
    /**
     * Hands transition variant 2 to NavDestinations for the fleet map.
     */
    override fun invoke(it: n_2) = NavDestinations.primaryTransition(it, 2)
}
