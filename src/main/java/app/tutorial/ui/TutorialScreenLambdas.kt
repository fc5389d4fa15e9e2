package app.tutorial.ui

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import tormevan.app.ui.screens.tutorial.TutorialScreen

object TutorialScreenLambdas {

    /**
     * Holds the tutorial screen content as a composable lambda; both composable parameters are
     * ignored.
     */
    val tutorialLambda = composableLambdaInstance(1941491434, false, @Composable { _: AnimatedContentScope, _: NavBackStackEntry -> TutorialScreen() })
}
