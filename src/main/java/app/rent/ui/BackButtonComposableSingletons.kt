package app.rent.ui

import androidx.compose.runtime.Composable
import app.ui.theme.ColorPalette
import b2.f3_2
import moin.app.R
import t3.e_2

object BackButtonComposableSingletons {

  @JvmField
  val backButtonLambda: @Composable (() -> Unit) = {
    f3_2.a(
      painter = e_2.a(id = R.drawable.ic_arrow_back_ios),
      contentDescription = null,
      tint = ColorPalette.paletteColor05
    )
  }
}
