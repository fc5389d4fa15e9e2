/*
 * Reducer that sets the step index to one past that of the state captured at construction, not of
 * s.
 */
package tormevan.app.ui.screens.tutorial

class NextStepUpdater(private val state: TutorialViewModel.TutorialViewState) :
    (TutorialViewModel.TutorialViewState) -> TutorialViewModel.TutorialViewState {

    override fun invoke(s: TutorialViewModel.TutorialViewState) = s.copy(
        currentTutorialStepIndex = state.currentTutorialStepIndex + 1
    )
}
