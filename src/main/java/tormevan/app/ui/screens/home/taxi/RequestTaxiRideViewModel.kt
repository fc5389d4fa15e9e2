package tormevan.app.ui.screens.home.taxi

import app.ui.navigation2.NavigationResultKey
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import paymentmethod.PaymentMethodRouteKt
import tormevan.app.data.vehicle.SelectedPaymentMethod
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.navigation.Navigator

/**
 * Holds the navigator and a single pending-request flag.
 */
class RequestTaxiRideViewModel(
    val navigator: Navigator
) : ViewModel() {
    /**
     * Null means no request is pending and Unit means one is, so the flow carries presence only,
     * never data.
     */
    val pendingRequest = MutableStateFlow<Unit?>(null)

    /** The payment method the taxi request goes with, as the last priced route or choice handed it back. */
    private val selectedPaymentMethod = MutableStateFlow<SelectedPaymentMethod?>(null)

    fun getPendingRequest(): StateFlow<SelectedPaymentMethod?> = selectedPaymentMethod.asStateFlow()

    /**
     * A payment method was handed back to the home entry (by the priced route or the payment-method
     * screen): it becomes the one shown and sent; answers true, so the result is taken only once.
     */
    fun onPaymentSelected(): Boolean {
        val handle = navigator.getBackStackEntry("homeRoute")
        val method = handle.get<SelectedPaymentMethod>(NavigationResultKey.SelectedPaymentMethodResult.key)
        if (method != null) {
            selectedPaymentMethod.value = method
        }
        return true
    }

    /** Opens the payment-method choice for the taxi flow; the choice comes back as SelectedPaymentMethodResult. */
    fun onPaymentMethodClick() {
        pendingRequest.value = Unit
        navigator.navigate(PaymentMethodRouteKt.buildDefaultRoute(PaymentMethodArgs(controlFlow = "TAXI")))
    }
}
