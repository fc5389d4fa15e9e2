/*
 * Composable that passes the tutorial steps unchanged to TutorialStepList.
 */
package endride

import androidx.compose.runtime.Composable
import tormevan.app.data.tutorial.TutorialStep
import tormevan.app.ui.screens.endride.TutorialStepList

@Composable
fun TutorialStepsContent(tutorialSteps: List<TutorialStep>) {
    TutorialStepList(tutorialStepItems = tutorialSteps)
}
