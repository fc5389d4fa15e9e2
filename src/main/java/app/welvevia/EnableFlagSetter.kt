/*
 * Sets launchSingleTop on navigation options, so a destination already on top is not stacked
 * again.
 */
package app.welvevia

import androidx.navigation.NavOptionsBuilder

class EnableFlagSetter() : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }

    companion object {
        /**
         * One shared instance is enough because it holds no state.
         */
        val setEnabledInstance = EnableFlagSetter()
    }
}
