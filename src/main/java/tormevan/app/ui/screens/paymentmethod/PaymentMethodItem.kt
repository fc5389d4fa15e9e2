/*
 * Draws one payment method inside a Row as a text part that takes the remaining width, followed by
 * a trailing status slot. The text is the method's paymentInfo when it has one, otherwise its
 * single-line title. The slot shows a loading animation, a check mark for the selected method, an
 * arrow, or nothing, chosen from the flags and the current selection that the caller passes in.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import app.ui.components.LoadingAnimation
import app.ui.components.checkIndicator
import moin.app.R
import tormevan.app.data.payment.PaymentMethod
import app.ui.theme.ColorPalette

@Composable
fun RowScope.PaymentMethodItem(
    paymentMethod: PaymentMethod,
    enableAccessibility: Boolean,
    isDisabled: Boolean,
    isAdding: Boolean,
    selection: PaymentMethodsUiState.Success.SelectedPaymentMethod?
) {
    // Used only for the title branch; the paymentInfo text keeps the default text color.
    val tint = ColorPalette.paletteColor01

    val description = paymentMethod.paymentInfo
    // paymentInfo wins over title whenever it is non-null. It is drawn with default styling and no
    // line limit, inside a box that claims the leftover row width through weight(1f, true).
    if (description != null) {
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f, true)
                .padding(top = 12.dp, end = 8.dp, bottom = 12.dp)
        ) {
            Text(text = description)
        }
    } else {
        Text(
            text = paymentMethod.title,
            modifier = Modifier
                .padding(top = 12.dp, end = 8.dp, bottom = 12.dp)
                .weight(1f, true),
            color = tint,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.sp,
            maxLines = 1
        )
    }

    // enableAccessibility is checked first, so the loader shows even when the item is also
    // disabled or being added.
    if (enableAccessibility) {
        LoadingAnimation(color = ColorPalette.paletteColor07)
    } else if (!isDisabled && !isAdding) {
        // The match is by id only and ignores the selection's loading flag. A null selection, or a
        // different id, leaves the slot empty.
        if (selection?.id == paymentMethod.id) {
            Box(modifier = Modifier.size(30.dp), contentAlignment = Alignment.CenterEnd) {
                checkIndicator(checked = true)
            }
        }
    } else {
        // Reached when isDisabled or isAdding is true and enableAccessibility is false. The arrow
        // is decorative, so it has no content description.
        Box(modifier = Modifier.size(30.dp), contentAlignment = Alignment.CenterEnd) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_to_right),
                contentDescription = null,
                alignment = Alignment.Center
            )
        }
    }
}
