package app.welvevia

import androidx.compose.runtime.Composable
import p6.i_2

object CancelTaxiBookingPreviewHolder {
    /**
     * Preview entry point that ignores its argument and renders the dialog with its default view
     * model.
     */
    val previewLambda: @Composable (i_2) -> Unit = { CancelTaxiBookingDialog() }
}
