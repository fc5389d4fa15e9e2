/*
 * Decides how this screen enters based on the destination navigation came from. If that source
 * matches the scan-code route pattern, the result is EnterTransition.None; otherwise it is null.
 */
package app.addpromocode

import app.extensions.RouteMatcher
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

class ScanCodeRouteMatcher :
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?> {

    override fun invoke(entry: AnimatedContentTransitionScope<NavBackStackEntry>): Any? {
        // Unlike the filter, this checks initialState rather than targetState against the same pattern.
        val matches =
            RouteMatcher.matchesPrefix(entry.initialState.destination, "scanCodeRoute/{argumentPlaceholder}")
        // EnterTransition.None makes the screen appear at once, with no fade or slide.
        return if (matches) EnterTransition.None else null
    }

    companion object {
        val instance =
            ScanCodeRouteMatcher()
    }
}
