/*
 * Passes the two integers, in order, to the scanid ScanIdPageIndicator.
 */
package scanid

import androidx.compose.runtime.Composable

@Composable
fun ScanIdDimensionsContent(
    dot1: Int,
    dot2: Int,
) {
    tormevan.app.ui.screens.scanid.ScanIdPageIndicator(dot1, dot2)
}
