/*
 * Supplies the navigation destination's content, which ignores its animation scope and back-stack
 * entry and always shows LocationRoute.
 */
package app.ui.rentalselectlocation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object RentalLocationLambdas {

    val screenContent:
            @Composable
            (AnimatedContentScope, NavBackStackEntry) -> Unit =
            { _, _ ->
                LocationRoute()
            }
}
