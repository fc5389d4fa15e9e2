/*
 * Navigation options callback that sets launchSingleTop on the NavOptionsBuilder it receives.
 */
package app.driverinfo

import androidx.navigation.NavOptionsBuilder

object FlagSetter : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
