package stripe.intent;

import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.e_2;
import com.stripe.android.model.f_2;

import kf.o_2;

public final class StripeIntentChecks {
    /**
     * An e_2 returns true only when r is set. An f_2 is always true. Any other intent type throws
     * o_2.
     */
    public static boolean hasNextAction(StripeIntent stripeIntent) {
        if (stripeIntent instanceof e_2) {
            if (((e_2) stripeIntent).r == null) {
                return false;
            }
        } else if (!(stripeIntent instanceof f_2)) {
            throw new o_2();
        }
        return true;
    }
}
