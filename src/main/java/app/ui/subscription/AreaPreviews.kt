/*
 * Animated-content destination lambda that ignores its back stack entry and calls
 * SubscriptionRoute with no arguments.
 */
package app.ui.subscription

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import unnamed.SubscriptionRoute

object AreaPreviews
{
    val areaListPreview: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        SubscriptionRoute()
    }
}
