/*
 * Renders the scanid SwitchCameraButton and forwards the click handler unchanged.
 */
package scanid

import androidx.compose.runtime.Composable

@Composable
fun ScanIdCloseButtonContent(onClick: () -> Unit) = tormevan.app.ui.screens.scanid.SwitchCameraButton(onClick)
