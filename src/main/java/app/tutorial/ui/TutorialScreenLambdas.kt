@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.tutorial.ui

import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invokeComposable
import tormevan.app.ui.screens.tutorial.TutorialScreen

object TutorialScreenLambdas {

    /**
     * Holds the tutorial screen content as a composable lambda; both composable parameters are
     * ignored. The block is a plain four-argument function that gets the composer, as the lambda
     * instance invokes it (a composable lambda literal here would itself be a lambda instance,
     * which the instance's cast to a four-argument function refuses).
     */
    val tutorialLambda = composableLambdaInstance(1941491434, false, { _: AnimatedContentScope, _: NavBackStackEntry, composer: Composer, _: Int -> invokeComposable(composer) { TutorialScreen() } })
}
