/*
 * Describes the tutorial screen state: Success carries the steps, an empty list by default, and
 * Loading carries nothing.
 */
package tormevan.app.ui.screens.startride

import tormevan.app.data.tutorial.TutorialStep

sealed interface TutorialState {
    data class Success(
        val tutorialSteps: List<TutorialStep> = emptyList(),
    ) : TutorialState

    object Loading : TutorialState
}
