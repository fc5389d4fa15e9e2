/*
 * Navigation-options lambda that sets launchSingleTop to true on the builder it receives.
 */
package app.ui.deleteaccount

import androidx.navigation.NavOptionsBuilder

internal object EnableFlagLambda : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }
}
