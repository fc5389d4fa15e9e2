package app.mandatoryupdate

import androidx.compose.runtime.Composable
import p6.i_2

object MandatoryUpdateScreens {
    /**
     * The back stack entry is unused; the screen needs no arguments.
     */
    val mandatoryUpdateContent: @Composable (i_2) -> Unit = { backStackEntry ->
        MandatoryUpdateScreen()
    }
}
