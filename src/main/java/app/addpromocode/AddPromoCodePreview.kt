package app.addpromocode

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.addpromocode.AddPromoCodeScreen

object AddPromoCodePreview {
    /**
     * Ignores the receiver and entry, and shows the screen with its default arguments.
     */
    val previewContent: @Composable k1.l_2.(p6.i_2) -> Unit = {
        AddPromoCodeScreen()
    }
}
