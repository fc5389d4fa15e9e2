package app.tutorial.ui

import androidx.compose.runtime.Composable
import q2.a_2
import tormevan.app.ui.screens.tutorial.TutorialScreen

object TutorialScreenLambdas {

    /**
     * Holds the tutorial screen content as a composable lambda; both composable parameters are
     * ignored.
     */
    val tutorialLambda = a_2(1941491434, @Composable { _: k1.l_2, _: p6.i_2 -> TutorialScreen() }, false)
}
