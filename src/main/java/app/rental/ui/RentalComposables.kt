/*
 * Holds reusable composable lambdas for the rental screens: a spacer that fills all available
 * space in a PaddingValues scope, and two BoxScope icons tinted with paletteColor07.
 */
package app.rental.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.ColorPalette
import moin.app.R
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.BoxScope

object RentalComposables {

    /**
     * As object properties these lambdas are created once, so callers get the same instances on
     * every recomposition.
     */
    val spacerLambda: @Composable PaddingValues.() -> Unit = { Spacer(Modifier.fillMaxSize()) }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    val navigationIconLambda: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_navigation_2),
            contentDescription = null,
            tint = ColorPalette.paletteColor07,
        )
    }

    val cancelIconLambda: @Composable BoxScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_cancel_booking),
            contentDescription = null,
            tint = ColorPalette.paletteColor07,
        )
    }
}
