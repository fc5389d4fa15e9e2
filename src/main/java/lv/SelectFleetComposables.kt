package lv

import androidx.compose.runtime.Composable
import k1.l_2
import p6.i_2
import tormevan.app.ui.screens.fleetselect.SelectFleetScreen

/**
 * Ignores the i_2 argument and always shows SelectFleetScreen.
 */
internal val fleetSelectContent: @Composable l_2.(i_2) -> Unit =
    { SelectFleetScreen() }
