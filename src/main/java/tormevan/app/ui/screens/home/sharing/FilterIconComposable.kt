package tormevan.app.ui.screens.home.sharing

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import moin.app.R
import app.ui.atom.LocalAtomColorPalette

@Composable
fun FilterIconComposable(active: Boolean) {
  // Purely decorative icon, so no content description; an active filter takes the palette's
  // primary color.
  Icon(
    painter = painterResource(R.drawable.ic_filter),
    contentDescription = null,
    tint = if (active) LocalAtomColorPalette.current.primaryState.value else LocalAtomColorPalette.current.iconColor
  )
}
