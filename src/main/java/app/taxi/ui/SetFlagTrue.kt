/*
 * Navigation options block that sets only launchSingleTop and leaves restoreState as the builder
 * has it.
 */
package app.taxi.ui

import androidx.navigation.NavOptionsBuilder

object SetFlagTrue : (NavOptionsBuilder) -> Unit {
    override fun invoke(n: NavOptionsBuilder) {
        n.launchSingleTop = true
    }
}
