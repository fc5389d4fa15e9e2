package calendardialog

import androidx.compose.runtime.Composable
import k1.l_2
import p6.i_2
import tormevan.app.ui.screens.rentalcalendar.CalendarScreen

object TopBarComposables {
    /**
     * Ignores both parameters and always shows CalendarScreen.
     */
    val topBarLambda: @Composable (l_2, i_2) -> Unit = { _, _ ->
        CalendarScreen()
    }
}
