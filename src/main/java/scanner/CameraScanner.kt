/*
 * Wraps the camera permission screen into a code-scanning composable that turns each value and
 * format it reads into a ScannedCode for the caller. One analysis object is remembered per
 * lifecycle and handed to the permission screen as its executor provider. That object calls back
 * into whatever onCodeScanned is current.
 */
package scanner

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import app.camera.CameraPermissionScreen
import tormevan.app.ui.screens.codescan.ScanCodeImageAnalysisFactory

/** A code the camera read: its text and its type ("qr" or "aztec"). */
data class ScannedCode(val value: String, val format: String)

/**
 * The scan screen's camera: the camera permission screen (which asks for the permission, shows
 * its rationale, binds the preview and says when no camera is found) with the back camera unless
 * [useFrontCamera], the scan screen's barcode analysis bound beside the preview, and the torch as
 * [torchEnabled] asks. Each code read goes to [onCodeScanned] while the screen is resumed; a
 * refused permission calls [onPermissionDenied]; [content] is drawn over the preview.
 */
@Composable
fun CameraScanner(
    content: @Composable BoxScope.() -> Unit,
    onCodeScanned: (ScannedCode) -> Unit,
    torchEnabled: Boolean,
    onPermissionDenied: () -> Unit,
    useFrontCamera: Boolean,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    /**
     * Keeps the analysis lambda calling the newest onCodeScanned, even though the analysis is not
     * rebuilt when the caller passes a new lambda.
     */
    val onCode by rememberUpdatedState(onCodeScanned)
    /**
     * Rebuilt only when the lifecycle owner changes, not on every recomposition.
     */
    val analysis = remember(lifecycle) {
        // isFlashOn is a lambda, so the lifecycle state is read at each call rather than once; it
        // answers true only in RESUMED.
        ScanCodeImageAnalysisFactory(
            isFlashOn = { lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) },
            onResult = { value, format -> onCode(ScannedCode(value, format)) },
            isPromo = false,
        )
    }
    /**
     * The permission screen's three content arguments are dropped, so the caller's content is
     * drawn with none of them.
     */
    CameraPermissionScreen(
        content = { _, _, _ -> content() },
        executorProvider = analysis,
        enabled = !useFrontCamera,
        showPreview = torchEnabled,
        onDenied = onPermissionDenied,
        showRationale = true,
    )
}
