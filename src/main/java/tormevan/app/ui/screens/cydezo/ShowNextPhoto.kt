/*
 * Moves to the next step and shows its stored photo if there is one. The done button appears once
 * the new step equals the number of texts.
 */
package tormevan.app.ui.screens.cydezo

class ShowNextPhoto(
    private val vm: CydeZoViewModel
) : Function1<CydeZoViewModel.UiState, CydeZoViewModel.UiState> {
    override fun invoke(state: CydeZoViewModel.UiState): CydeZoViewModel.UiState {
        val uploadedList = vm.photoList.value
        val newIndex = state.currentStep + 1
        val nextImage =
            if (state.currentStep < uploadedList.size) uploadedList[state.currentStep] else null
        return state.copy(
            image = nextImage,
            currentStep = newIndex,
            showDoneButton = newIndex == vm.args.cydeZoTexts.size,
        )
    }
}
