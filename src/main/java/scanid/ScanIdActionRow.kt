/*
 * Forwards the title and subtitle to the scanid ScanIdHeader and uses the close callback as its
 * onBack handler.
 */
package scanid

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.scanid.ScanIdHeader

@Composable
fun ScanIdActionRow(
    title: String,
    subtitle: String,
    onCloseClick: () -> Unit,
) {
    ScanIdHeader(
        title = title,
        subtitle = subtitle,
        onBack = onCloseClick,
    )
}
