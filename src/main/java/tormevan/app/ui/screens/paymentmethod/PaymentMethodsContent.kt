/*
 * Collects every input of the payment-methods screen body into one composable function object and
 * forwards them to PaymentMethodsList. Holding the arguments as fields lets the body be passed
 * wherever a plain @Composable () -> Unit is expected.
 */
package tormevan.app.ui.screens.paymentmethod

import androidx.compose.runtime.Composable
import app.stripe2.StripeManager
import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.data.payment.CorporateMethod
import tormevan.app.data.payment.PaymentMethod

/**
 * Composable content that displays and manages the payment methods.
 */
class PaymentMethodsContent(
	val paymentMethods: List<PaymentMethod>,
	val selectedPaymentMethod: PaymentMethodsUiState.Success.SelectedPaymentMethod?,
	val addPaymentMethods: List<AddPaymentMethod>,
	val onPaymentMethodClick: (PaymentMethod) -> Unit,
	val paymentLauncher: StripeManager,
	val onCorporateSelected: (String) -> Unit,
	val methodIds: List<String>,
	val onAddMethodSelected: (AddPaymentMethod) -> Unit,
	val stripePublicKey: String,
	val isLoading: Boolean,
	val isAddEnabled: Boolean,
	val corporateMethod: CorporateMethod?,
	val onCorporateClick: (String) -> Unit,
	val showCorporateMethod: Boolean
) : @Composable () -> Unit {

	/**
	 * The arguments are positional, so their order must match PaymentMethodsList's parameters.
	 * Swapping same-typed ones, such as isLoading and isAddEnabled or two (String) -> Unit
	 * callbacks, would still compile.
	 */
	@Composable
	override fun invoke() = PaymentMethodsList(paymentMethods, selectedPaymentMethod, addPaymentMethods, onPaymentMethodClick, paymentLauncher, onCorporateSelected, methodIds, onAddMethodSelected, stripePublicKey, isLoading, isAddEnabled, corporateMethod, onCorporateClick, showCorporateMethod)

}
