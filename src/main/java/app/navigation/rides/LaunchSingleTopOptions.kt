/*
 * Sets launchSingleTop so navigating to the current top destination adds no second copy.
 */
package app.navigation.rides

import androidx.navigation.NavOptionsBuilder

object LaunchSingleTopOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
