/*
 * A singleton function object that returns a fadeIn transition for a navigation back-stack entry.
 */
package calendardialog

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn

object DefaultsFirstLambda : (AnimatedContentTransitionScope<NavBackStackEntry>?) -> Any? {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>?): Any? {
        // The scope is never read, so it may be null.
        return fadeIn()
    }
}
