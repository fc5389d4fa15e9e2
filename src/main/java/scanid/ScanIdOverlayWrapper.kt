/*
 * Shows the scanid FlashlightToggleButton, with onCaptureClick passed as onClick and
 * isCaptureEnabled passed as isFlashOn.
 */
package scanid

import androidx.compose.runtime.Composable

@Composable
fun ScanIdOverlayWrapper(
    onCaptureClick: () -> Unit,
    isCaptureEnabled: Boolean,
) {
    tormevan.app.ui.screens.scanid.FlashlightToggleButton(
        onClick = onCaptureClick,
        isFlashOn = isCaptureEnabled,
    )
}
