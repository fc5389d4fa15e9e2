/*
 * Navigation options block that turns on launchSingleTop, so the top destination isn't stacked
 * twice.
 */
package apierror.dialog

import androidx.navigation.NavOptionsBuilder

object FlagEnabler : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
