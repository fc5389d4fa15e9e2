/*
 * Icon button that calls the supplied click callback and draws the shared scan icon as its
 * content.
 */
package app.addpromocode

import androidx.compose.runtime.Composable
import androidx.compose.material.IconButton

@Composable
internal fun ScanButtonComposable(onScanClick: () -> Unit) {
    IconButton(
        onClick = onScanClick,
        content = ScanIconHolder.scanIcon
    )
}
