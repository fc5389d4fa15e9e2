/*
 * Wraps the add-promo-code screen as a navigation destination content lambda that ignores its
 * back-stack entry and just draws AddPromoCodeScreen.
 */
package app.addpromocode

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.addpromocode.AddPromoCodeScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry

object AddPromoCodePreview {
    val previewContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        AddPromoCodeScreen()
    }
}
