/*
 * Holds a navigation destination body that shows the web payment screen and ignores the back stack
 * entry.
 */
package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import tormevan.app.ui.screens.webpayment.WebPaymentScreen

object PaymentScreenHolder {
    val paymentScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WebPaymentScreen()
    }
}
