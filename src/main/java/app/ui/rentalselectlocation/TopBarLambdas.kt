/*
 * Shared composable slots for the location sheet: a tinted back-arrow icon for the header's back
 * button and an empty trailing slot for list rows.
 */
package app.ui.rentalselectlocation

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.theme.ColorPalette
import moin.app.R

object TopBarLambdas {
    val backButtonContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                R.drawable.ic_arrow_back_ios
            ),
            contentDescription = null,
            tint = ColorPalette.paletteColor05
        )
    }

    val emptyContent: @Composable () -> Unit = {
    }
}
