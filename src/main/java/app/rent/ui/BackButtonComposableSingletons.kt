/*
 * Keeps one shared composable lambda drawing the back-arrow icon in palette color 05, with no
 * content description for accessibility services.
 */
package app.rent.ui

import androidx.compose.runtime.Composable
import app.ui.theme.ColorPalette
import androidx.compose.material.Icon
import moin.app.R
import androidx.compose.ui.res.painterResource

object BackButtonComposableSingletons {

  @JvmField
  val backButtonLambda: @Composable (() -> Unit) = {
    Icon(
      painter = painterResource(id = R.drawable.ic_arrow_back_ios),
      contentDescription = null,
      tint = ColorPalette.paletteColor05
    )
  }
}
