/*
 * Runs a step-by-step document photo flow: a live camera preview with shutter, camera-switch and
 * flash controls, then the captured photo with retake and next/done buttons over it. ScanIdScreen
 * collects the view model's state and passes plain values and callbacks down to the stateless
 * ScanIdContent, which looks up per-step texts and hosts CameraPreviewBox. Pressing the shutter
 * builds a timestamped JPEG path under images_tmp and hands it to model.requestPicture.
 * Separately, CameraPreviewBox collects every File emitted by the model's scanEventFlow and
 * captures into it. It reports the saved path through onImageSaved, or the exception through
 * onTakePictureError.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package tormevan.app.ui.screens.scanid

import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
// import b2.u5_2 (see ScanIdScreen)
import app.ui.base.previewNavBarLight
import app.ui.base.applySystemBarsStyle
import camera.CameraPreview
import coil.compose.AsyncImage
import app.ui.components.IconBadge
import app.ui.components.HeaderHeight
import androidx.compose.foundation.clickable
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import core.data.app.Localization
import moin.app.R
import app.ui.theme.AppRippleTheme
import app.ui.theme.LocalAppColors
import app.ui.theme.ColorPalette

/**
 * Draws a full-width, 50dp-tall rounded button with one line of bold white text; callers stack two
 * of these in the photo review mode.
 */
@Composable
fun ScanIdTextButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    val textColor = Color.White
    // The ripple theme is built from the same white as the text at 0.25f, so the press ripple of
    // the clickable below follows the label color.
    CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme(textColor, 0.25f)) {
        // The caller's modifier comes first, so padding passed in lies outside the 50dp height.
        // The clip precedes background and clickable, so both the fill and the ripple keep the
        // 14dp corners.
        Box(
            modifier = modifier
                .height(50.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(backgroundColor)
                .clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = text,
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
                maxLines = 1,
                style = MaterialTheme.typography.h5,
            )
        }
    }
}

/**
 * Each slot takes weight 1f, so three slots split the row into equal thirds. A slot left empty,
 * for example with no second camera, still holds its third and keeps the shutter centered.
 */
@Composable
fun RowScope.ScanIdButtonSlot(
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier.weight(1f, fill = true),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

@Composable
fun ScanIdHeader(
    title: String,
    subtitle: String,
    onBack: () -> Unit,
) {
    // statusBarsPadding is applied first, so the fixed HeaderHeight row starts below the status
    // bar.
    Row(
        modifier = Modifier
            .statusBarsPadding()
            .padding(start = 24.dp, end = 24.dp)
            .height(HeaderHeight.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text column takes all width left after the close badge, so long titles are cut to
        // one line rather than pushing the badge off screen.
        Column(Modifier.fillMaxWidth().weight(1f)) {
            Text(
                text = title,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 26.sp,
                maxLines = 1,
                style = MaterialTheme.typography.h5,
            )
            Text(
                text = subtitle,
                color = ColorPalette.paletteColor07,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp,
                maxLines = 1,
                style = MaterialTheme.typography.h5,
            )
        }
        IconBadge(
            onClick = onBack,
            iconRes = R.drawable.ic_close,
            background = ColorPalette.paletteColor06,
            tint = Color.White.copy(alpha = 0.9f),
        )
    }
}

@Composable
internal fun ScanIdScreen(
    model: ScanIdViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection, so the screen recomposes with each new state only while it is at
    // least started.
    val state by model.observeState().collectAsStateWithLifecycle()
    // u5_2.f(currentComposer): an R8-named material call (b2.u5_2) that no served material build
    // names; its result was unused.
    val context = LocalContext.current

    // Localizations come from the repository's own flow, not from the screen state, so a language
    // change also recomposes the texts.
    ScanIdContent(
        localization = model.repository.localizations.collectAsStateWithLifecycle().value,
        onBackButtonClick = model::onBackButtonClick,
        currentStep = state.currentStep,
        imageFile = state.image,
        documentUploadCount = state.documentUploadCount,
        onRetake = model::onRetakeButtonClick,
        showDoneButton = state.showDoneButton,
        onNext = model::onNextClick,
        onSwitchCamera = model::onSwitchCameraClick,
        onTakePicture = {
            // The first step starts a new series, so earlier captures are dropped.
            if (model.currentState.currentStep == 1) {
                // Reads model.currentState at click time rather than the collected state, so the
                // check uses the step current when the shutter is pressed. On step 1 the folder is
                // wiped and recreated, which leaves only this series' captures in it.
                val directory = File(context.filesDir, "images_tmp")
                directory.deleteRecursively()
                directory.mkdir()
            }
            val file = File(context.filesDir, "images_tmp/" + System.currentTimeMillis() + ".jpg")
            model.viewModelScope.launch {
                // requestPicture is launched in viewModelScope, so it keeps running until the view
                // model is cleared even if this composable leaves composition.
                model.requestPicture(file)
            }
        },
        onFlashToggle = model::onFlashButtonClick,
        isFlashOn = state.isFlashOn,
        isCameraBack = state.isCameraBack,
        eventFlow = model.scanEventFlow,
        onImageSaved = model::onImageSaved,
        onTakePictureError = model::onTakePictureError,
        onCameraPermissionDenied = model::onCameraPermissionDenied,
    )
    // Called on every composition of this screen, together with the light navigation bar preview
    // setting below.
    applySystemBarsStyle(Color.Transparent, lightIcons = false)
    previewNavBarLight()
}

/**
 * Holds no state of its own; everything shown is driven by the parameters, and every user action
 * is forwarded through the callbacks.
 */
@Composable
fun ScanIdContent(
    localization: Localization,
    onBackButtonClick: () -> Unit,
    currentStep: Int,
    imageFile: File?,
    documentUploadCount: Int,
    onRetake: () -> Unit,
    showDoneButton: Boolean,
    onNext: () -> Unit,
    onSwitchCamera: () -> Unit,
    onTakePicture: () -> Unit,
    onFlashToggle: () -> Unit,
    isFlashOn: Boolean,
    isCameraBack: Boolean,
    eventFlow: Flow<File>,
    onImageSaved: (String) -> Unit,
    onTakePictureError: (Exception) -> Unit,
    onCameraPermissionDenied: () -> Unit,
) {
    Surface(modifier = Modifier.fillMaxSize(), color = ColorPalette.paletteColor01) {
        Column {
            // Keyed on localization and currentStep, so each lookup reruns only when one of them
            // changes; on step 2 the key becomes signup.image.title.2.
            val title = remember(localization, currentStep) {
                localization.translate("signup.image.title.$currentStep")
            }
            val subtitle = remember(localization, currentStep) {
                localization.translate("signup.image.subtitle.$currentStep")
            }
            ScanIdHeader(title, subtitle, onBackButtonClick)
            Box(Modifier.padding(top = 18.dp)) {
                // The content lambda receives two flags from the preview box and draws the
                // overlay. The retake, done and next labels are translated again whenever that
                // lambda recomposes.
                CameraPreviewBox(
                    content = { canSwitchCamera, hasFlash ->
                        ScanIdPreviewPane(
                            imageFile = imageFile,
                            currentStep = currentStep,
                            stepCount = documentUploadCount,
                            canSwitchCamera = canSwitchCamera,
                            hasFlash = hasFlash,
                            retakeText = localization.translate("signup.image.retake"),
                            onRetake = onRetake,
                            showDoneButton = showDoneButton,
                            doneText = localization.translate("signup.image.done"),
                            nextText = localization.translate("signup.image.next"),
                            onNext = onNext,
                            onSwitchCamera = onSwitchCamera,
                            onTakePicture = onTakePicture,
                            onFlashToggle = onFlashToggle,
                            isFlashOn = isFlashOn,
                        )
                    },
                    isCameraBack = isCameraBack,
                    // The torch only stays on while the live preview is shown.
                    isTorchEnabled = isFlashOn && imageFile == null,
                    eventFlow = eventFlow,
                    onImageSaved = onImageSaved,
                    onTakePictureError = onTakePictureError,
                    onCameraPermissionDenied = onCameraPermissionDenied,
                )
            }
        }
    }
}

/**
 * Draws one bar per step when there is more than one step. Bars up to and including currentStep
 * use the accent color, and later bars use translucent white; with stepCount 3 and currentStep 2,
 * bars 1 and 2 are accent and bar 3 is white.
 */
@Composable
fun ScanIdPageIndicator(
    currentStep: Int,
    stepCount: Int,
) {
    Row(Modifier.padding(start = 21.dp, top = 24.dp, end = 21.dp)) {
        // With stepCount 0 or 1 the row stays empty but keeps its padding.
        if (stepCount > 1) {
            for (step in 1..stepCount) {
                val color = if (step > currentStep) {
                    Color.White.copy(alpha = 0.9f)
                } else {
                    LocalAppColors.current.accent
                }
                // Every bar has weight 1f, so the bars share the padded width equally whatever
                // stepCount is.
                Box(
                    Modifier
                        .padding(3.dp)
                        .fillMaxWidth()
                        .weight(1f)
                        .height(3.dp)
                        .clip(CircleShape)
                        .background(color)
                )
            }
        }
    }
}

/**
 * Runs inside the preview box, so everything here is drawn on top of the live camera view and
 * aligned within that box.
 */
@Composable
fun BoxScope.ScanIdPreviewPane(
    imageFile: File?,
    currentStep: Int,
    stepCount: Int,
    canSwitchCamera: Boolean,
    hasFlash: Boolean,
    retakeText: String,
    onRetake: () -> Unit,
    showDoneButton: Boolean,
    doneText: String,
    nextText: String,
    onNext: () -> Unit,
    onSwitchCamera: () -> Unit,
    onTakePicture: () -> Unit,
    onFlashToggle: () -> Unit,
    isFlashOn: Boolean,
) {
    // Once a capture exists, it covers the live preview fully, cropped to fill, and is darkened by
    // a 20% black layer.
    if (imageFile != null) {
        Box(Modifier.fillMaxSize()) {
            AsyncImage(
                model = imageFile,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.2f)))
        }
    }
    // Drawn after the image, so the step bars stay above the photo in both modes.
    ScanIdPageIndicator(currentStep, stepCount)
    if (imageFile != null) {
        Column(
            Modifier
                .padding(start = 34.dp, end = 34.dp)
                .navigationBarsPadding()
                .align(Alignment.BottomCenter)
        ) {
            ScanIdTextButton(
                text = retakeText,
                backgroundColor = Color.White.copy(alpha = 0.3f),
                onClick = onRetake,
            )
            // Only the label depends on showDoneButton; both labels call the same onNext.
            ScanIdTextButton(
                modifier = Modifier.padding(top = 12.dp, bottom = 14.dp),
                text = if (showDoneButton) doneText else nextText,
                backgroundColor = LocalAppColors.current.accent,
                onClick = onNext,
            )
        }
    } else {
        // The 37dp bottom padding is added before the navigation bar inset, so the controls sit
        // that far above the system bar.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 24.dp, end = 24.dp, bottom = 37.dp)
                .navigationBarsPadding()
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ScanIdButtonSlot {
                if (canSwitchCamera) {
                    SwitchCameraButton(onSwitchCamera)
                }
            }
            ScanIdButtonSlot {
                TakePictureButton(onTakePicture)
            }
            ScanIdButtonSlot {
                if (hasFlash) {
                    FlashlightToggleButton(onFlashToggle, isFlashOn)
                }
            }
        }
    }
}

@Composable
fun CameraPreviewBox(
    content: @Composable BoxScope.(canSwitchCamera: Boolean, hasFlash: Boolean) -> Unit,
    isCameraBack: Boolean,
    isTorchEnabled: Boolean,
    eventFlow: Flow<File>,
    onImageSaved: (String) -> Unit,
    onTakePictureError: (Exception) -> Unit,
    onCameraPermissionDenied: () -> Unit,
) {
    Box(
        Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
    ) {
        // Remembered so the same ImageCapture use case survives recomposition. It asks for a
        // 1050x1400 target and, failing that, the closest lower size, then the closest higher one.
        val imageCapture = remember {
            ImageCapture.Builder()
                .setResolutionSelector(
                    ResolutionSelector.Builder()
                        .setResolutionStrategy(
                            ResolutionStrategy(
                                Size(1050, 1400),
                                ResolutionStrategy.FALLBACK_RULE_CLOSEST_LOWER_THEN_HIGHER,
                            )
                        )
                        .build()
                )
                .build()
        }
        // The capture use case is passed as a provider lambda together with the facing flag, torch
        // flag and permission callback.
        CameraPreview(
            content,
            { imageCapture },
            isCameraBack,
            isTorchEnabled,
            onCameraPermissionDenied,
            true,
        )
        val context = LocalContext.current
        // Every file emitted by the flow is the target of a new capture.
        LaunchedEffect(Unit) {
            // Captures are started one per emitted file; if a file arrives before an earlier
            // capture finishes, both are in flight at once.
            eventFlow.collect { file ->
                imageCapture.takePicture(
                    ImageCapture.OutputFileOptions.Builder(file).build(),
                    ContextCompat.getMainExecutor(context),
                    object : ImageCapture.OnImageSavedCallback {
                        // Reports the path of the file the flow supplied and ignores
                        // outputFileResults; the callback runs on the main executor given above.
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            onImageSaved.invoke(file.absolutePath)
                        }

                        override fun onError(exception: ImageCaptureException) {
                            onTakePictureError.invoke(exception)
                        }
                    },
                )
            }
        }
    }
}

/**
 * Shows the flash-on icon while isFlashOn is true and the flash-off icon otherwise; tapping only
 * calls onClick, and the caller owns the flag.
 */
@Composable
fun FlashlightToggleButton(
    onClick: () -> Unit,
    isFlashOn: Boolean,
) {
    IconButton(onClick = onClick, modifier = Modifier.padding(8.dp)) {
        Icon(
            painter = painterResource(if (isFlashOn) R.drawable.ic_flash_on else R.drawable.ic_flash_off),
            contentDescription = null,
            tint = Color.White,
        )
    }
}

@Composable
fun SwitchCameraButton(
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = Modifier.padding(8.dp)) {
        Icon(
            painter = painterResource(R.drawable.ic_switch_camera),
            contentDescription = null,
            tint = Color.White,
        )
    }
}

/**
 * Draws the shutter as a 74dp translucent white ring around a 50dp solid white disc. The clip
 * precedes clickable, so the touch ripple stays circular over the whole 74dp area.
 */
@Composable
fun TakePictureButton(
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(8.dp)
            .size(74.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.4f))
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Box(Modifier.size(50.dp).background(Color.White, CircleShape))
    }
}
