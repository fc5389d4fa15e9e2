package lw

import androidx.compose.runtime.Composable
import p6.i_2

/**
 * Ignores its argument; the dialog gets its view model from Hilt.
 */
internal val cancelBookingContent: @Composable (i_2) -> Unit = {
    showCancelBookingDialog()
}
