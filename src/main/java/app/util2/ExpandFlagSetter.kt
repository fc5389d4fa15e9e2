/*
 * Sets launchSingleTop so navigation doesn't stack a duplicate top destination.
 */
package app.util2

import androidx.navigation.NavOptionsBuilder

object ExpandFlagSetter : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
