/*
 * Keeps one shared composable lambda that draws the cancel drawable, tinted with a palette color
 * and without a content description.
 */
package app.sharing.coroutines

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import moin.app.R
import app.ui.theme.ColorPalette

internal object CancelIconSingletons {

    val cancelIconContent: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_cancel),
            null,
            tint = ColorPalette.paletteColor20
        )
    }
}
