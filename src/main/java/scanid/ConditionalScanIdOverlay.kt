/*
 * Renders the scanid FlashlightToggleButton with the toggle callback and the current flashlight
 * state, and only while showOverlay is true.
 */
package scanid

import androidx.compose.runtime.Composable

@Composable
fun ConditionalScanIdOverlay(
    showOverlay: Boolean,
    onFlashlightToggle: () -> Unit,
    flashlightEnabled: Boolean,
) {
    if (showOverlay) {
        tormevan.app.ui.screens.scanid.FlashlightToggleButton(onFlashlightToggle, flashlightEnabled)
    }
}
