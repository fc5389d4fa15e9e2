package app.util

import androidx.compose.runtime.Composable
import p6.i_2

/**
 * Lambda form of PaymentCardAddedPreview, taking the i_2 argument.
 */
val previewContent: @Composable (i_2) -> Unit = { PaymentCardAddedPreview(it) }

object PaymentCardAddedPreview {
    @Composable
    operator fun invoke(backStackEntry: i_2) {
        // The backStackEntry is unused; the dialog gets its view model from Hilt.
        PaymentCardAddedDialog()
    }
}
