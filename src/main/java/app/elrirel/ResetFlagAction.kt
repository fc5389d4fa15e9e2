/*
 * Navigation option setter that turns on launchSingleTop, so repeated navigation reuses the top
 * destination.
 */
package app.elrirel

import androidx.navigation.NavOptionsBuilder

internal object ResetFlagAction : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
