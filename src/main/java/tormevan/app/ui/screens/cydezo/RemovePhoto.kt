package tormevan.app.ui.screens.cydezo

/**
 * Removes the photo of the current step and clears the preview.
 */
class RemovePhoto(private val vm: CydeZoViewModel) : Function1<CydeZoViewModel.ScanIdViewState, CydeZoViewModel.ScanIdViewState> {
    override fun invoke(state: CydeZoViewModel.ScanIdViewState): CydeZoViewModel.ScanIdViewState {
        val updated = vm.photosState.value.toMutableList()
        // Throws if there is no photo at currentStep - 1, for example at step 1 with an empty
        // list.
        updated.removeAt(state.currentStep - 1)
        vm.photosState.value = updated.toList()
        return state.copy(
            image = null,
            showDoneButton = false,
        )
    }
}
