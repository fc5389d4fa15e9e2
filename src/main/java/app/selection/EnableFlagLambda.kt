/*
 * Navigation options that set launchSingleTop, so navigating avoids stacking a duplicate of the
 * top destination.
 */
package app.selection

import androidx.navigation.NavOptionsBuilder

object EnableFlagLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
