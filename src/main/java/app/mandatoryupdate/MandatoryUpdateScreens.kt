/*
 * Holds the composable content for the mandatory-update destination, which draws
 * MandatoryUpdateScreen.
 */
package app.mandatoryupdate

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry as i_2

object MandatoryUpdateScreens {
    val mandatoryUpdateContent: @Composable (i_2) -> Unit = { backStackEntry ->
        MandatoryUpdateScreen()
    }
}
