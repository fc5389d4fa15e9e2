/*
 * Abstract Stripe model base whose subclasses each supply a WalletType response.
 */
package app.payment4;

import com.stripe.android.core.model.StripeModel;

public abstract class ApiResult implements StripeModel {

    public abstract WalletType getResponse();

}
