/*
 * Reducer for a tab switch that resets the step index to 0 and computes the Next button for the
 * new tab, but against the incoming state's step list, which is replaced separately.
 */
package tormevan.app.ui.screens.tutorial

class TabSelectUpdater(
    private val index: Int,
    private val viewModel: TutorialViewModel
) : (TutorialViewModel.TutorialViewState) -> TutorialViewModel.TutorialViewState {

    override fun invoke(s: TutorialViewModel.TutorialViewState) = s.copy(
        currentTutorialStepIndex = 0,
        showNextButton = with(viewModel) {
            hasNextStep(
                steps = s.tutorialSteps,
                index = 0,
                currentTab = index,
                startTutorial = s.hasStartTutorial,
                endTutorial = s.hasEndTutorial
            )
        }
    )
}
