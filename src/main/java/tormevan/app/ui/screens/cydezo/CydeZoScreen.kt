/*
 * Draws the photo steps that end a ride over a live camera preview. CydeZoScreen reads the photo
 * view model's UI state and photo list, takes the localizations from the end-ride view model found
 * on the back stack, and builds CydeZoContent, whose result is then invoked inside CameraPreview's
 * overlay. photoPreviewContent lays out one step in a BoxScope: the taken photo, the step
 * indicator, and a bottom column holding either the loading animation, the shutter, or retake plus
 * next or submit. Steps count from 1 in the state and from 0 for the indicator and pager.
 */
package tormevan.app.ui.screens.cydezo

import androidx.camera.core.ImageCapture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.LoadingAnimation
import app.ui.theme.LocalAppColors
import camera.CameraPreview
import coil.compose.AsyncImage
import java.io.File
import tormevan.app.ui.screens.endride.EndRideViewModel
import tormevan.app.ui.screens.scanid.ScanIdPageIndicator
import tormevan.app.ui.screens.scanid.ScanIdTextButton
import tormevan.app.ui.screens.scanid.TakePictureButton

/**
 * cydeZoRoute: the parking photos that end a ride. The live camera shows the step's title and hint
 * (the ride's cydeZoTexts) above it; the shutter takes the step's photo, which then covers the
 * camera with retake and next (submit on the last step, which ends the ride with the photos).
 * The texts are those of the end-ride screen under this one.
 */
@Composable
fun CydeZoScreen(
    model: CydeZoViewModel = hiltViewModel(),
) {
    val state by model.state.state.collectAsStateWithLifecycle()
    val photos by model.eventChannel2.collectAsStateWithLifecycle()
    // Scoping hiltViewModel to the endRideRoute entry returns the end-ride screen's own view model
    // instance, so this screen depends on that route lying below it on the back stack.
    val endRide: EndRideViewModel = hiltViewModel(model.navigator.navController.getBackStackEntry("endRideRoute/{argumentPlaceholder}"))
    val localization by endRide.repository.localizations.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // remember keeps a single ImageCapture across recompositions, so the use case handed to the
    // camera and the one the shutter captures with are the same object.
    val imageCapture = remember { ImageCapture.Builder().build() }
    // currentStep is 1-based, so step 2 reads cydeZoTexts[1]. Step 0 or a step past the list gives
    // null, which orEmpty turns into an empty list, and both texts below then fall back to blank.
    val texts = model.args.cydeZoTexts.getOrNull(state.currentStep - 1).orEmpty()
    // The pager's callback turns a 0-based page back into a 1-based step, so page 0 calls
    // goToStep(1); the done callback receives a FineLocationPermissionCheck built from the current
    // context.
    val content = CydeZoContent(
        localization,
        state.image,
        state.currentStep,
        model.args.cydeZoTexts,
        { model.onTakePhotoClick(imageCapture, ContextCompat.getMainExecutor(context)) },
        state.isCapturing,
        state.isUploading,
        model::onRetakeClick,
        { model.onDoneClick(FineLocationPermissionCheck(context)) },
        model::onNextClick,
        state.showDoneButton,
        state.currentStep == 1,
        { page -> model.goToStep(page + 1) },
        state.currentStep - 1,
    )
    // The overlay draws the step controls first, in the preview's receiver scope, and then the
    // title and hint column; the camera gets the remembered ImageCapture through a lambda.
    CameraPreview(
        { _, _ ->
            content(this, state.image == null, photos.isEmpty(), 24.dp)
            // Entry 0 of the step's texts is the title and entry 1 is the hint; a step with fewer
            // entries shows empty lines rather than failing.
            Column(Modifier.statusBarsPadding().padding(24.dp)) {
                Text(texts.getOrElse(0) { "" }, color = Color.White, fontSize = 18.sp)
                Text(texts.getOrElse(1) { "" }, color = Color.White, fontSize = 14.sp)
            }
        },
        { imageCapture },
        true,
        state.isFlashOn,
        model::onBackClick,
        true,
    )
}

/**
 * The photo steps over the camera (CydeZoContent): the step's photo once taken, the steps'
 * indicator, and the shutter, or retake and next / submit under the photo. The shutter and submit
 * show the loading animation while their work runs. The steps move by next and retake (and by the
 * server's retake request, CydeZoViewModel.goToStep), so the pager's values (noPhotos,
 * isFirstPhoto, onPageChanged, initialPage) are not needed here.
 */
@Composable
fun photoPreviewContent(
    scope: BoxScope,
    photoFile: File?,
    photoIndex: Int,
    photoCount: Int,
    noPhotos: Boolean,
    retakeLabel: String,
    onPhotoTap: () -> Unit,
    isUploading: Boolean,
    isSubmitting: Boolean,
    submitLabel: String,
    nextLabel: String,
    onRetakeClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onNextClick: () -> Unit,
    isLastPhoto: Boolean,
    isFirstPhoto: Boolean,
    onPageChanged: (Int) -> Unit,
    initialPage: Int,
) = with(scope) {
    // The taken photo fills the whole overlay, cropped to fit, and covers the live preview for as
    // long as a file is set.
    if (photoFile != null) {
        AsyncImage(model = photoFile, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
    Box(Modifier.fillMaxWidth().padding(top = 80.dp).statusBarsPadding()) {
        ScanIdPageIndicator(photoIndex, photoCount)
    }
    Column(Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(start = 34.dp, end = 34.dp, bottom = 24.dp)) {
        // The branches are checked in order: while an upload or a submit runs, every button is
        // hidden so no second tap can start more work, and only after that does a missing photo
        // bring back the shutter.
        when {
            isUploading || isSubmitting -> LoadingAnimation(Modifier.align(Alignment.CenterHorizontally))
            photoFile == null -> Box(Modifier.align(Alignment.CenterHorizontally)) { TakePictureButton(onPhotoTap) }
            else -> {
                ScanIdTextButton(text = retakeLabel, backgroundColor = Color.White.copy(alpha = 0.3f), onClick = onRetakeClick)
                // Only on the last step does this button read submit and call onSubmitClick; with
                // three steps, steps 1 and 2 show next.
                ScanIdTextButton(
                    modifier = Modifier.padding(top = 12.dp),
                    text = if (isLastPhoto) submitLabel else nextLabel,
                    backgroundColor = LocalAppColors.current.accent,
                    onClick = if (isLastPhoto) onSubmitClick else onNextClick,
                )
            }
        }
    }
}
