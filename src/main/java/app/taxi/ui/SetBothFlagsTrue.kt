/*
 * Navigation options block that sets both launchSingleTop and restoreState on the builder.
 */
package app.taxi.ui

import androidx.navigation.NavOptionsBuilder

object SetBothFlagsTrue : (NavOptionsBuilder) -> Unit {
    override fun invoke(n: NavOptionsBuilder) {
        n.launchSingleTop = true
        n.restoreState = true
    }
}
