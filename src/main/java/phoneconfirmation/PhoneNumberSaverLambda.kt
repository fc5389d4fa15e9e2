package phoneconfirmation

import k1.n_2
import py.NavDestinations

/**
 * Calls slideIn on the back stack entry with 4.
 */
object PhoneNumberSaverLambda : (n_2) -> Any? {
    override fun invoke(backStackEntry: n_2): Any? {
        return NavDestinations.slideIn(backStackEntry, 4)
    }
}
