package scancode

import k1.n_2
import transitions.NavDestinations

/**
 * Enter transition for the scan route, using slide direction 2.
 */
object ScanCodePopUpLambda : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any {
        return NavDestinations.slideIn(scope as n_2, 2)
    }
}
