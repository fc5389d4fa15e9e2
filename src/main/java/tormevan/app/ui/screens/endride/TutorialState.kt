/*
 * Tutorial loading state: Loading, or Success with its steps, which are empty by default.
 */
package tormevan.app.ui.screens.endride

import tormevan.app.data.tutorial.TutorialStep

sealed interface TutorialState {
    object Loading : TutorialState
    data class Success(val tutorialSteps: List<TutorialStep> = emptyList()) : TutorialState
}
