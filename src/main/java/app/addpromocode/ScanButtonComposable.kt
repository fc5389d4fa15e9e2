package app.addpromocode

import androidx.compose.runtime.Composable
import b2.e3_2

/**
 * The button always uses the shared scan icon; only the click handler varies.
 */
@Composable
internal fun ScanButtonComposable(onScanClick: () -> Unit) {
    e3_2.a(
        onClick = onScanClick,
        icon = ScanIconHolder.scanIcon
    )
}
