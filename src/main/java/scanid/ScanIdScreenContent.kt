/*
 * Forwards all sixteen parameters by name to the scanid ScanIdPreviewPane and adds no logic.
 * Several of them arrive under different names from the ones the pane uses.
 */
package scanid

import androidx.compose.runtime.Composable
import java.io.File

@Composable
fun ScanIdScreenContent(
    actionButtonState: q1.k_2,
    capturedPhoto: File,
    configPhotoWidth: Int,
    configPhotoHeight: Int,
    flashlightEnabled: Boolean,
    isPhotoCaptured: Boolean,
    capturedPhotoPath: String,
    onTakePhoto: () -> Unit,
    showCloseButton: Boolean,
    closeButtonText: String,
    closeEmailButtonText: String,
    onCloseScreen: () -> Unit,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    onToggleFlashlight: () -> Unit,
    showRotateCamera: Boolean,
) {
    // The renamed pairs are isPhotoCaptured to showCaptureButton, closeButtonText to
    // rotateCameraText, closeEmailButtonText to closePassportText, onCloseScreen to onRotateClick,
    // onSuccess to onCapture and showRotateCamera to showFlashlightIcon. Change both sides
    // together when editing any of them.
    tormevan.app.ui.screens.scanid.ScanIdPreviewPane(
        actionButtonState = actionButtonState,
        capturedPhoto = capturedPhoto,
        configPhotoWidth = configPhotoWidth,
        configPhotoHeight = configPhotoHeight,
        flashlightEnabled = flashlightEnabled,
        showCaptureButton = isPhotoCaptured,
        capturedPhotoPath = capturedPhotoPath,
        onCaptureClick = onTakePhoto,
        showCloseButton = showCloseButton,
        rotateCameraText = closeButtonText,
        closePassportText = closeEmailButtonText,
        onRotateClick = onCloseScreen,
        onCapture = onSuccess,
        onFailure = onFailure,
        onToggleFlashlight = onToggleFlashlight,
        showFlashlightIcon = showRotateCamera,
    )
}
