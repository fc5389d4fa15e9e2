package endride

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.endride.EndRideRoute

object EndRideComposables {

    /**
     * The back stack entry is ignored; the route takes no arguments here.
     */
    val endRideComposable: @Composable k1.l_2.(p6.i_2) -> Unit =
        { _ ->
            EndRideRoute()
        }
}
