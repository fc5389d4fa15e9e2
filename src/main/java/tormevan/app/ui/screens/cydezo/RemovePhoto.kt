/*
 * Deletes the current step's photo from the view model's list, then clears the shown image and
 * hides the done button.
 */
package tormevan.app.ui.screens.cydezo

class RemovePhoto(private val vm: CydeZoViewModel) : Function1<CydeZoViewModel.UiState, CydeZoViewModel.UiState> {
    override fun invoke(state: CydeZoViewModel.UiState): CydeZoViewModel.UiState {
        val updated = vm.photoList.value.toMutableList()
        // The current step needs a stored photo, or removeAt throws.
        updated.removeAt(state.currentStep - 1)
        vm.photoList.value = updated.toList()
        return state.copy(
            image = null,
            showDoneButton = false,
        )
    }
}
