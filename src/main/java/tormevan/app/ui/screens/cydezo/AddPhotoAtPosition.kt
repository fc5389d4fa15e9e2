/*
 * Reducer that inserts a new photo file into the view model's photo list at the current step's
 * slot, then shows that photo and ends the uploading state.
 */
package tormevan.app.ui.screens.cydezo

import java.io.File

class AddPhotoAtPosition(
    private val vm: CydeZoViewModel,
    private val imageFile: File,
) : Function1<CydeZoViewModel.UiState, CydeZoViewModel.UiState> {
    override fun invoke(state: CydeZoViewModel.UiState): CydeZoViewModel.UiState {
        val updatedFiles = vm.photoList.value.toMutableList()
        // Steps are counted from 1, the photo list from 0.
        val index = state.currentStep - 1
        // Step 3 with five photos inserts at index 2; step 3 with only one photo appends instead.
        if (index < updatedFiles.size) {
            updatedFiles.add(index, imageFile)
        } else {
            updatedFiles.add(imageFile)
        }
        vm.photoList.value = updatedFiles.toList()
        return state.copy(
            image = imageFile,
            showDoneButton = state.currentStep == vm.args.cydeZoTexts.size,
            isUploading = false,
        )
    }
}
