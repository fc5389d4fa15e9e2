/*
 * Chooses a payment destination from the amount and the message and sends it through the
 * navigator. When an amount is given, it may also raise an error dialog through
 * ErrorDialogNavigator.
 */
package app.usecases;

import app.ui.navigation.Navigator;
import paymentmethod.PaymentMethodRouteKt;
import garvitec.GarviTecRouteKt;
import tormevan.app.ui.screens.paymentaddcard.GarviTecArgs;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;

public final class PaymentNavigator {
	public final Navigator navigator;
	public final ErrorDialogNavigator errorDialog;

	public PaymentNavigator(final Navigator navigator, final ErrorDialogNavigator errorDialog) {
		this.navigator = navigator;
		this.errorDialog = errorDialog;
	}

	public final void navigateToPaymentMethod(final String controlFlow, final String message, final String title, final Long amount) {
		if (amount != null) {
			// Open the payment method route for the amount
			navigator.sendEvent(PaymentMethodRouteKt.buildDefaultRoute(new PaymentMethodArgs(controlFlow, amount, true, true, false)));
			// The dialog event is sent after the route event; with a null message this call sends
			// nothing.
			errorDialog.showErrorDialog(title, message);
		} else {
			// Without an amount, a non-empty message selects the GarviTec route carrying that
			// message. A null or empty message falls back to the payment method route with a null
			// amount.
			if (message != null && message.length() != 0) {
				navigator.sendEvent(GarviTecRouteKt.createRoute(new GarviTecArgs(null, message, controlFlow)));
			} else {
				navigator.sendEvent(PaymentMethodRouteKt.buildDefaultRoute(new PaymentMethodArgs(controlFlow, null, true, true, false)));
			}
		}
	}
}
