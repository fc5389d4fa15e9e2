/*
 * Renders the scanid TakePictureButton and passes the given click handler to it.
 */
package scanid

import androidx.compose.runtime.Composable

@Composable
fun ScanIdBackButtonContent(onClick: () -> Unit) = tormevan.app.ui.screens.scanid.TakePictureButton(onClick)
