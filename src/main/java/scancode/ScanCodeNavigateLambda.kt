package scancode

import k1.n_2
import transitions.NavDestinations

/**
 * Exit transition for the scan route, using slide direction 3.
 */
object ScanCodeNavigateLambda : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        return NavDestinations.slideOut(scope as n_2, 3)
    }
}
