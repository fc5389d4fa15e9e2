package app.util2

import androidx.compose.runtime.Composable
import k1.l_2
import p6.i_2
import tormevan.app.ui.screens.webpayment.WebPaymentScreen

object PaymentScreenHolder {
    /**
     * Shows WebPaymentScreen whatever receiver and argument it is given.
     */
    val paymentScreenLambda: @Composable l_2.(i_2) -> Unit = {
        WebPaymentScreen()
    }
}
