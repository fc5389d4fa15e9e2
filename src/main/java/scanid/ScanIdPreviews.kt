package scanid

import androidx.compose.runtime.Composable

/**
 * Preview entry that renders ScanIdScreen; both lambda arguments are ignored.
 */
object ScanIdPreviews {
    val preview =
        @Composable { _: k1.l_2, _: p6.i_2 ->
            tormevan.app.ui.screens.scanid.ScanIdScreen()
        }
}
