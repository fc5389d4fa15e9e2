/*
 * Exposes the payment success screen as a navigation destination lambda that ignores its back
 * stack entry.
 */
package paymentsuccess

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object PaymentSuccessComposables {
    val composableCache: @Composable (NavBackStackEntry) -> Unit = {
        PaymentSuccessScreen.Content()
    }
}
