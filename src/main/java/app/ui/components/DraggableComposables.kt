/*
 * Holds shared composable lambdas: two empty content slots and a cancel icon tinted from the
 * palette with no content description.
 */
package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.ColorPalette
import moin.app.R

object DraggableComposables {

    /**
     * As vals of an object, these are single instances, so callers pass the same lambda each time.
     */
    val emptyContentLambda: @Composable () -> Unit = {}

    val scopeContentLambda: @Composable ColumnScope.() -> Unit = {}

    val cancelIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_cancel),
            contentDescription = null,
            tint = ColorPalette.paletteColor20
        )
    }

}
