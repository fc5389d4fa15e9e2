/*
 * Sets launchSingleTop, so navigating reuses a destination already on top of the back stack.
 */
package lv

import androidx.navigation.NavOptionsBuilder

internal object SetFlagTrueLambda : (NavOptionsBuilder) -> Unit {

    override fun invoke(optionsBuilder: NavOptionsBuilder) {
        optionsBuilder.launchSingleTop = true
    }
}
