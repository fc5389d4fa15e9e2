/*
 * Holds a snapshot of scan-step state and callbacks, and when invoked from composition it draws
 * the camera preview pane with localized button texts. Flash and camera facing are not stored;
 * they come in with each call.
 */
package tormevan.app.ui.screens.scanid

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.ui.base.rememberLocalized
import core.data.app.Localization
import java.io.File

/**
 * Content of the scan-ID screen: resolves the localized button labels and passes
 * the captured state and callbacks on to [ScanIdPreviewPane].
 */
class ScanIdContent(
    private val resources: Localization,
    private val imageFile: File,
    private val currentStep: Int,
    private val documentUploadCount: Int,
    private val onRetake: () -> Unit,
    private val showDoneButton: Boolean,
    private val onDone: () -> Unit,
    private val onNext: () -> Unit,
    private val onCancel: () -> Unit,
    private val onFlashToggle: () -> Unit,
    private val isProcessing: Boolean,
) {
    /**
     * Must be called from a composable; isFlashOn and isCameraBack are passed per call, so the
     * caller supplies their current values each time.
     */
    @Composable
    operator fun invoke(
        paddingValues: PaddingValues,
        isFlashOn: Boolean,
        isCameraBack: Boolean,
        padding: Dp,
    ) {
        // The three button labels are resolved from resources with signup.image keys, and
        // everything else is forwarded unchanged.
        ScanIdPreviewPane(
            paddingValues = paddingValues,
            imageFile = imageFile,
            currentStep = currentStep,
            documentUploadCount = documentUploadCount,
            isFlashOn = isFlashOn,
            isCameraBack = isCameraBack,
            retakeText = rememberLocalized(resources, "signup.image.retake"),
            onRetake = onRetake,
            showDoneButton = showDoneButton,
            doneText = rememberLocalized(resources, "signup.image.done"),
            nextText = rememberLocalized(resources, "signup.image.next"),
            onDone = onDone,
            onNext = onNext,
            onCancel = onCancel,
            onFlashToggle = onFlashToggle,
            isProcessing = isProcessing,
        )
    }
}
