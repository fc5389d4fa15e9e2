package app.rental.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i_2
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.ColorPalette
import moin.app.R
import q1.h1_2
import q1.k_2

object RentalComposables {

    /**
     * Reusable composable lambdas, kept in one object so the same instances are shared.
     */
    val spacerLambda: @Composable h1_2.() -> Unit = { Spacer(i_2.c) }

    /**
     * The icons are decorative: contentDescription is null, so screen readers skip them.
     */
    val navigationIconLambda: @Composable k_2.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_navigation_2),
            contentDescription = null,
            tint = ColorPalette.paletteColor07,
        )
    }

    val cancelIconLambda: @Composable k_2.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_cancel_booking),
            contentDescription = null,
            tint = ColorPalette.paletteColor07,
        )
    }
}
