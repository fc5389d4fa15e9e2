package phoneconfirmation

import androidx.compose.runtime.Composable
import k1.l_2
import p6.i_2
import phoneconfirmation.PhoneConfirmationRoute

object PhoneConfirmationComposables {
    /**
     * Ignores its argument and shows the phone confirmation route.
     */
    val previewContent: @Composable l_2.(i_2) -> Unit = { _ ->
        PhoneConfirmationRoute()
    }
}
