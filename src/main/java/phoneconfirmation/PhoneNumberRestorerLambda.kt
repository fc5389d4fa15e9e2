package phoneconfirmation

import k1.n_2
import py.NavDestinations

/**
 * Calls slideOut on the back stack entry with 5.
 */
object PhoneNumberRestorerLambda : (n_2) -> Any? {
    override fun invoke(backStackEntry: n_2): Any? {
        return NavDestinations.slideOut(backStackEntry, 5)
    }
}
