/*
 * Turns an integer direction code into a Compose slide direction and builds the matching enter or
 * exit slide from the navigation animation scope. Both builders share one mapping, so a given code
 * slides a screen in and out along the same axis.
 */
package app.ui.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * The screens' slide transitions. [direction] is the slide direction's value as the code passes it:
 * 0 left, 1 right, 2 up, 3 down, 4 start, 5 end.
 */
object NavDestinations {
    /**
     * Only the direction is chosen here; the animation spec and the initial offset are
     * slideIntoContainer's defaults.
     */
    fun enterTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>, direction: Int): EnterTransition =
        scope.slideIntoContainer(slideDirection(direction))

    fun exitTransition(scope: AnimatedContentTransitionScope<NavBackStackEntry>, direction: Int): ExitTransition =
        scope.slideOutOfContainer(slideDirection(direction))

    /**
     * There is no error for bad input: any code other than 0 to 4, for example -1 or 9, reaches
     * the else branch and gives End.
     */
    private fun slideDirection(direction: Int): SlideDirection = when (direction) {
        0 -> SlideDirection.Left
        1 -> SlideDirection.Right
        2 -> SlideDirection.Up
        3 -> SlideDirection.Down
        // Start and End follow the layout direction, so in a right-to-left layout Start behaves
        // like Right, while Left and Right are fixed.
        4 -> SlideDirection.Start
        else -> SlideDirection.End
    }
}
