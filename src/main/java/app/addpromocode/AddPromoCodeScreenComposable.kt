/*
 * Passes the current input, the optional error text and the change and add callbacks straight
 * through to PromoCodeTextField, in the same order.
 */
package app.addpromocode

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.addpromocode.PromoCodeTextField

@Composable
internal fun AddPromoCodeScreenComposable(
    inputCode: String,
    errorText: String?,
    onCodeChanged: (String) -> Unit,
    onAdded: () -> Unit
) {
    PromoCodeTextField(
        inputCode,
        errorText,
        onCodeChanged,
        onAdded
    )
}
