/*
 * Drives the ID-photo capture screen as a sequence of steps, one photo per step. State lives in a
 * Container, and the handlers change it by passing reducer objects to reduce. Settings observed
 * from the container's start set how many steps there are. Each accepted photo is added to
 * pendingUploads. After the last step the list goes back to the registration route as a navigation
 * result, and this screen is popped.
 */
package tormevan.app.ui.screens.scanid

import timber.log.Timber

import scanid.TakePhotoCoroutine

import app.ui.navigation.ToastData

import app.ui.navigation.NavigationEvent

import androidx.lifecycle.viewModelScope
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.navigation.ToastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.CoroutineContext

class ScanIdViewModel(
    val repository: LocalizationLoader,
    val settingsProvider: RiderSettingsCache,
    private val toastManager: ToastManager,
) : BaseViewModel<ScanIdViewModel.ScanIdViewState>() {

    /**
     * currentStep counts from 1 up to documentUploadCount; both start at 1 until settings arrive.
     */
    data class ScanIdViewState(
        val image: File? = null,
        val currentStep: Int = 1,
        val documentUploadCount: Int = 1,
        val showDoneButton: Boolean = false,
        val isFlashOn: Boolean = false,
        val isCameraBack: Boolean = true,
        val generalErrorMessage: String = "",
        val dialog: Any? = null,
    ) : Container.ContainerState

    /**
     * Photos accepted by onNextClick, in step order; the final navigation result carries a copy of
     * this list.
     */
    val pendingUploads = ArrayList<File>()

    /**
     * Buffered, so sends do not suspend until the buffer fills; receiveAsFlow hands each file to
     * only one collector.
     */
    val events = Channel<File>(Channel.BUFFERED)
    val scanEventFlow: Flow<File> = events.receiveAsFlow()

    /**
     * The third argument receives a CoroutineContext from the Container and launches settings
     * collection in a new scope built on it.
     */
    val state: Container<ScanIdViewState> = Container(viewModelScope, ScanIdViewState(), { context: CoroutineContext ->
        CoroutineScope(context).launch { observeSettingsCoroutine(this@ScanIdViewModel) }
    })
    override fun container() = state

    val currentState: ScanIdViewState get() = state.state.value

    fun onBackButtonClick() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    /** Asks the camera for a picture into [file] (CameraPreviewBox takes it). */
    suspend fun requestPicture(file: File) {
        TakePhotoCoroutine(this, file)
    }

    /**
     * Stores the saved photo as this step's image; SetImageFile decides whether the done button
     * shows.
     */
    fun onImageSaved(path: String) {
        reduce(null, SetImageFile(File(path)))
    }

    fun onTakePictureError(exception: Exception) {
        Timber.e(exception)
        // The toast falls back to the exception's toString when it has no message.
        toastManager.sendEvent(ToastData(exception.message ?: exception.toString()))
    }

    fun onRetakeButtonClick() {
        reduce(null, ResetState)
    }

    fun onFlashButtonClick() {
        reduce(null, ToggleFlash)
    }

    fun onSwitchCameraClick() {
        reduce(null, ToggleCameraBack)
    }

    /** Without the camera there is nothing to photograph: the screen closes. */
    fun onCameraPermissionDenied() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    /**
     * The photo of this step is kept; on the last step all of them go back to registration
     * ("ImagesNavigationResult" on its entry) and the screen closes, otherwise the next step starts.
     */
    fun onNextClick() {
        // Next does nothing until a photo has been captured.
        val image = currentState.image ?: return
        pendingUploads += image
        // Example: with documentUploadCount 2, step 1 moves on to step 2, and on step 2 both
        // images are returned as a copied list; >= also ends the flow if the count is below the
        // current step.
        if (currentState.currentStep >= currentState.documentUploadCount) {
            navigator.sendEvent(
                NavigationEvent.PopBackStackUpTo(
                    route = "scanIdRoute",
                    inclusive = true,
                    result = NavigationEvent.NavigationResultItem(ArrayList(pendingUploads), "ImagesNavigationResult", "registrationRoute"),
                )
            )
        } else {
            reduce(null, IncrementStep)
        }
    }

}
