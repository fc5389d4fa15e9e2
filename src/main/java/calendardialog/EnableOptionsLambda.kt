/*
 * Sets launchSingleTop on a navigation options builder and nothing else.
 */
package calendardialog

import androidx.navigation.NavOptionsBuilder

object EnableOptionsLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
