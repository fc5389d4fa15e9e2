/*
 * Shows the scanid SwitchCameraButton with the given click handler, but only while visible is
 * true.
 */
package scanid

import androidx.compose.runtime.Composable

@Composable
fun ConditionalScanIdContent(
    visible: Boolean,
    onClick: () -> Unit,
) {
    if (visible) {
        tormevan.app.ui.screens.scanid.SwitchCameraButton(onClick = onClick)
    }
}
