package tormevan.app.ui.screens.paymentmethod

import tormevan.app.data.payment.AddPaymentMethod
import tormevan.app.data.payment.CorporateMethod
import tormevan.app.data.payment.PaymentMethod

/**
 * Represents the UI state of the payment-methods screen.
 */
sealed interface PaymentMethodsUiState {

	/**
	 * The payment-methods screen is in a loading state.
	 */
	data object Loading : PaymentMethodsUiState

	/**
	 * @property paymentMethods the existing payment methods.
	 * @property selectedPaymentMethod the selected payment method and its loading status.
	 */
	data class Success(
		val paymentMethods: List<PaymentMethod>,
		val selectedPaymentMethod: SelectedPaymentMethod?,
		val addPaymentMethods: List<AddPaymentMethod>,
		val stripePublicKey: String?,
		val merchantName: String,
		val paymentCountryCode: String,
		val paymentCurrencyCode: String,
		val corporateMethod: CorporateMethod?
	) : PaymentMethodsUiState {

		/**
		 * Names the method being switched to; loading stays true until the switch completes, and
		 * the rows disable themselves meanwhile.
		 */
		data class SelectedPaymentMethod(
			val id: String,
			val loading: Boolean
		)
	}
}
