/*
 * Renders the scanid TakePictureButton and passes the click handler straight through.
 */
package scanid

import androidx.compose.runtime.Composable

@Composable
fun ScanIdButtonContent(onClick: () -> Unit) {
    tormevan.app.ui.screens.scanid.TakePictureButton(onClick)
}
