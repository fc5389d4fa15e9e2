/*
 * Returns true for any SetupIntent and for a PaymentIntent whose setup future usage is set. A
 * PaymentIntent with null usage gives false, and any other StripeIntent type throws
 * NoWhenBranchMatchedException.
 */
package stripe.intent;

import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.SetupIntent;

import kotlin.NoWhenBranchMatchedException;

public final class StripeIntentChecks {
    public static boolean hasNextAction(StripeIntent stripeIntent) {
        if (stripeIntent instanceof PaymentIntent) {
            if (((PaymentIntent) stripeIntent).getSetupFutureUsage() == null) {
                return false;
            }
        } else if (!(stripeIntent instanceof SetupIntent)) {
            throw new NoWhenBranchMatchedException();
        }
        return true;
    }
}
