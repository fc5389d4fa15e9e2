/*
 * Draws the filter icon with no content description, tinted with the scheme's active map filter
 * color when active and its side button icon color otherwise.
 */
package tormevan.app.ui.screens.home.sharing

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import moin.app.R
import app.ui.atom.LocalAtomColorScheme

@Composable
fun FilterIconComposable(active: Boolean) {
  Icon(
    painter = painterResource(R.drawable.ic_filter),
    contentDescription = null,
    tint = if (active) LocalAtomColorScheme.current.activeMapFilterColor else LocalAtomColorScheme.current.mapSideButtonsIconColor
  )
}
