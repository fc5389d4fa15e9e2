/*
 * Lays out one Column from top to bottom: one row per payment method, an optional corporate
 * accounts bar, then the add actions. Each method row is built by PaymentMethodItem2, which
 * returns a lambda; AnimatedVisibility invokes it, so a row in methodIds animates out instead of
 * vanishing. isLoading disables the corporate bar and the add actions, and it also sets the shared
 * status marker that every row reads. Stripe add actions are filtered out when the key is blank,
 * while other providers are always listed.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.stripe2.StripeManager
import app.ui.components.ActionLabel
import app.ui.components.ExpandableBar
import app.ui.theme.ColorPalette
import coil.compose.rememberAsyncImagePainter
import moin.app.R
import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.data.payment.CorporateMethod
import tormevan.app.data.payment.PaymentMethod

/**
 * The payment methods screen's list: the rider's payment methods (the selected one ticked; a
 * removable one can be swiped away, and hides while [methodIds] holds it), then the corporate
 * accounts row, then the ways to add a payment method. [isLoading] is set while a way of adding
 * runs: the rows wait for it. [isAddEnabled] is off while the screen pays an amount: a row then
 * pays with its method. [paymentLauncher] and [stripePublicKey] are the screen's Stripe
 * set-up: the ways that go through Stripe are offered only with a key.
 */
@Composable
fun PaymentMethodsList(
    paymentMethods: List<PaymentMethod>,
    selectedPaymentMethod: PaymentMethodsUiState.Success.SelectedPaymentMethod?,
    addPaymentMethods: List<AddPaymentMethod>,
    onPaymentMethodClick: (PaymentMethod) -> Unit,
    paymentLauncher: StripeManager,
    onCorporateSelected: (String) -> Unit,
    methodIds: List<String>,
    onAddMethodSelected: (AddPaymentMethod) -> Unit,
    stripePublicKey: String,
    isLoading: Boolean,
    isAddEnabled: Boolean,
    corporateMethod: CorporateMethod?,
    onCorporateClick: (String) -> Unit,
    showCorporateMethod: Boolean,
) {
    // The remove label is read once per composition and shared by every row.
    val removeLabel = stringResource(R.string.payment_method_remove)
    // The rows read the add flow's marker: "-in-progress" while one runs.
    val status = if (isLoading) PaymentMethodViewModel.withInProgressSuffix("") else ""
    // The ordering inside this column is fixed: methods first, then the corporate bar, then the
    // add actions, with spacers between them.
    Column {
        // Rows keep the order of paymentMethods. The swipe callback receives onCorporateSelected
        // as passed in by the caller.
        paymentMethods.forEach { paymentMethod ->
            // Choosing the default (adding allowed) ticks the selected row and waits for running
            // flows; paying with a method (adding off) shows each row's arrow.
            val row = PaymentMethodItem2(
                paymentMethod = paymentMethod,
                onIdSelected = onCorporateSelected,
                isSelectable = paymentMethod.id !in methodIds,
                selectedPaymentMethod = selectedPaymentMethod,
                allowInProgress = isAddEnabled,
                status = status,
                onMethodClick = onPaymentMethodClick,
                label = removeLabel,
                showCorporateTag = paymentMethod.renlaLorName != null,
            )
            // A row being removed is both hidden and made non-selectable through isSelectable
            // above, so it cannot be clicked while it animates out. The row lambda is invoked with
            // this animation's content scope.
            AnimatedVisibility(visible = paymentMethod.id !in methodIds) { row(this) }
        }
        // Both conditions are needed: the caller's switch and an actual corporate method.
        if (showCorporateMethod && corporateMethod != null) {
            Spacer(modifier = Modifier.height(10.dp))
            // The bar is disabled while an add flow runs (isLoading), matching the add actions
            // below.
            ExpandableBar(
                onClick = CorporateMethodSelect(onCorporateClick, corporateMethod),
                enabled = !isLoading,
            ) {
                // CorporateMethodLogo returns a composable lambda that is invoked at this point.
                CorporateMethodLogo(corporateMethod)()
                // weight(1f, true) takes the remaining width, which pushes the arrow to the end.
                // maxLines = 1 keeps a long title to a single line.
                Text(
                    text = corporateMethod.title,
                    modifier = Modifier.padding(top = 12.dp, end = 8.dp, bottom = 12.dp).weight(1f, true),
                    color = ColorPalette.paletteColor01,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp,
                    maxLines = 1,
                )
                Image(
                    painter = painterResource(R.drawable.ic_arrow_to_right),
                    contentDescription = null,
                    alignment = Alignment.Center,
                )
            }
        }
        // This spacer is always present, even without the corporate bar, to separate the add
        // actions from the list.
        Spacer(modifier = Modifier.height(10.dp))
        // A way whose provider is "STRIPE" is kept only with a non-blank key. With key "" and
        // providers STRIPE and X, only X is listed. An action is enabled only when adding is
        // allowed and nothing is loading.
        addPaymentMethods
            .filter { it.paymentProvider != "STRIPE" || stripePublicKey.isNotBlank() }
            .forEach { addPaymentMethod ->
                ActionLabel(
                    text = addPaymentMethod.title,
                    onClick = { onAddMethodSelected(addPaymentMethod) },
                    enabled = isAddEnabled && !isLoading,
                    prefix = {
                        Image(
                            painter = rememberAsyncImagePainter(addPaymentMethod.icon),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 16.dp).size(27.dp),
                        )
                    },
                )
            }
        // Closing space below the last add action.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
