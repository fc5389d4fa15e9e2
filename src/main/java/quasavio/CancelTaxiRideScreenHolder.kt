package quasavio

import androidx.compose.runtime.Composable
import p6.i_2

object CancelTaxiRideScreenHolder {
    /**
     * The parameter is ignored, and the view model comes from the hiltViewModel default.
     */
    val screenLambda: @Composable (i_2) -> Unit = { _ ->
        CancelTaxiRideContent()
    }
}
