package app.util

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Lambda form of PaymentCardAddedPreview, taking the NavBackStackEntry argument.
 */
val previewContent: @Composable (NavBackStackEntry) -> Unit = { PaymentCardAddedPreview(it) }

object PaymentCardAddedPreview {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The backStackEntry is unused; the dialog gets its view model from Hilt.
        PaymentCardAddedDialog()
    }
}
