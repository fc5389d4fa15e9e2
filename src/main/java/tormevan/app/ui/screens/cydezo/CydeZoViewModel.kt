/*
 * Runs a step-by-step photo capture screen whose steps come from args.cydeZoTexts, then ends the
 * ride. The constructor decodes args from saved state. Captured files accumulate in photoList, and
 * UiState lives in the Container built on viewModelScope, with every change passed to reduce as a
 * reducer object. A shot goes through onTakePhotoClick, then ImageFileSaver writing to a fresh
 * photoRepository file, then onPhotoSaved on success or ClearPhotoSelection on failure.
 * onDoneClick marks the state as uploading and hands over to CydeZoNextClickCheck in
 * viewModelScope, and endRide runs EndRideRequestLambda through DataLoader with the last known
 * location.
 */
package tormevan.app.ui.screens.cydezo

import android.location.Location

import androidx.lifecycle.SavedStateHandle
import app.map.toLatLng

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import java.io.File
import java.net.URLDecoder

import app.vehicle.VehicleRepository

import app.cydezo.EndRideRequestLambda
import app.cydezo.EndRideResultHandler
import app.cydezo.ResetPhotoAction
import app.cydezo.CydeZoNextClickCheck
import app.cydezo.ImageFileSaver
import androidx.camera.core.ImageCapture
import java.util.concurrent.Executor
import app.ui.navigation.NavigationEvent

import app.ui.navigation.ToastManager
import app.belmetra.BelmeTraRoute

import repository.PhotoRepository
import app.data.rider.RiderSettingsCache

import storage.DataLoader

import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.belmetra.BelmeTraArgs

import app.ui.base.BaseViewModel
import app.ui.base.Container

class CydeZoViewModel(
    savedStateHandle: SavedStateHandle,
    val photoRepository: PhotoRepository,
    val rideRepository: RiderSettingsCache,
    val locationObserver: RiderLocationObserver,
    val launcher: DataLoader,
    val analytics: VehicleRepository,
    val navigationResults: ToastManager,
) : BaseViewModel<CydeZoViewModel.UiState>() {

    data class UiState(
        val image: File? = null,
        val currentStep: Int = 1,
        val showDoneButton: Boolean = false,
        val isUploading: Boolean = false,
        val isFlashOn: Boolean = false,
        val generalErrorMessage: String = "",
        val isCapturing: Boolean = false,
        val dialog: Any? = null,
    ) : Container.ContainerState

    val args: CydeZoArgs

    /**
     * Runs during construction, so a missing or unparsable argument makes creating the view model
     * fail instead of failing at a later call.
     */
    init {
        val moshi = Moshi.Builder().build()
        val encodedArgs = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        // The argument arrives URL-encoded and is decoded as UTF-8 before JSON parsing.
        val json = URLDecoder.decode(encodedArgs, "utf-8")
        args = moshi.adapter(CydeZoArgs::class.java).fromJson(json)!!
    }

    val photoList = MutableStateFlow(emptyList<File>())
    val eventChannel2 = photoList.asStateFlow()
    /**
     * Sends never suspend: with the default capacity and DROP_OLDEST, a new element replaces any
     * element not yet received.
     */
    val eventFlow2 = Channel<Any>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventFlow3 = eventFlow2.receiveAsFlow()
    val locationOutdatedResultCode = "locationOutDatedResultCode"

    @Suppress("UNCHECKED_CAST")
    val state: Container<UiState> = Container(
        viewModelScope,
        UiState(),
        { context -> CoroutineScope(context).launch(block = CydeZoContainerAction(this, null) as suspend CoroutineScope.() -> Unit) },
    )

    fun endRide() {
        // Before the first fix the location is null, and a null latLng is passed on alongside it.
        val location: Location? = locationObserver.lastLocation.value
        val latLng: LatLng? = if (location != null) location.toLatLng() else null
        DataLoader.load(launcher,
            scope = viewModelScope,
            load = EndRideRequestLambda(this, latLng, location),
            onSuccess = EndRideResultHandler(this),
            onError = ResetPhotoAction(this),
        )
    }

    fun navigateToBelmeTra() {
        navigator.navigate(BelmeTraRoute.buildRoute(BelmeTraArgs("alert_use_end_current_location")))
        reduce(null, BelmeTraStateUpdate)
    }

    override fun container(): Container<UiState> = state

    /** The shutter: the step's photo is captured into a new file of the photo folder (ImageFileSaver). */
    fun onTakePhotoClick(imageCapture: ImageCapture, executor: Executor) {
        // The submitted state is set before the asynchronous capture starts.
        reduce(null, MarkPhotoSubmitted)
        imageCapture.takePicture(executor, ImageFileSaver(photoRepository.newPhotoFile(), { path -> onPhotoSaved(File(path)) }, { reduce(null, ClearPhotoSelection) }))
    }

    fun onPhotoSaved(file: File) {
        // Adds the photo first, then resets the photo state, in two separate reductions.
        reduce(null, AddPhotoAtPosition(this, file))
        reduce(null, ResetPhotoState)
    }

    fun onRetakeClick() = reduce(null, RemovePhoto(this))

    fun onNextClick() = reduce(null, ShowNextPhoto(this))

    /** Submit on the last photo: ends the ride, or asks for the location first ([locationGranted], CydeZoNextClickCheck). */
    fun onDoneClick(locationGranted: () -> Boolean) {
        // Uploading is set synchronously, before the coroutine runs the check.
        reduce(null, SetUploadingState)
        viewModelScope.launch { CydeZoNextClickCheck(this@CydeZoViewModel, locationGranted).run() }
    }

    fun onBackClick() = navigator.sendEvent(NavigationEvent.NavigateUp)

    fun goToStep(step: Int) {
        val photos = photoList.value
        // Steps are 1-based and can go at most one past the photos taken: with 2 photos, step 3 is
        // allowed and step 4 is ignored.
        if (step > photos.size + 1) {
            return
        }

        // Navigation is ignored while the current state shows no image.
        if (state.stateFlow.value.image == null) {
            return
        }

        val index = step - 1
        // The reducer shows the photo for the step and recomputes showDoneButton, which is true
        // once every text entry has a photo, e.g. 3 photos for 3 texts.
        val reducer: (UiState) -> UiState = { current ->
            val stepImage = if (index < photos.size) {
                photos[index]
            } else {
                // The step just past the last photo gets a null image, e.g. step 3 with 2 photos.
                null
            }
            current.copy(
                image = stepImage,
                currentStep = step,
                showDoneButton = photos.size == args.cydeZoTexts.size,
            )
        }
        reduce(null, reducer)
    }
}
