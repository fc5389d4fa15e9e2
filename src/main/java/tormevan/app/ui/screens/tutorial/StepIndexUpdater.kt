/*
 * Reducer that jumps to a chosen step index and recomputes the Next button through the view
 * model's hasNextStep, using the incoming state's steps, tab and tutorial flags.
 */
package tormevan.app.ui.screens.tutorial

class StepIndexUpdater(
    private val index: Int,
    private val viewModel: TutorialViewModel
) : (TutorialViewModel.TutorialViewState) -> TutorialViewModel.TutorialViewState {

    override fun invoke(s: TutorialViewModel.TutorialViewState) = s.copy(
        currentTutorialStepIndex = index,
        showNextButton = with(viewModel) {
            hasNextStep(
                steps = s.tutorialSteps,
                index = index,
                currentTab = s.selectedTabIndex,
                startTutorial = s.hasStartTutorial,
                endTutorial = s.hasEndTutorial
            )
        }
    )
}
