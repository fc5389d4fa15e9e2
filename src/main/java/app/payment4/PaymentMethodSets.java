/*
 * Holds one fixed, immutable set whose only member is the WeChat Pay payment method type.
 */
package app.payment4;

import java.util.Collections;
import java.util.Set;
import com.stripe.android.model.PaymentMethod;

public final class PaymentMethodSets {
    public static final Set<PaymentMethod.Type> WECHAT_PAY_METHODS;

    static {
        WECHAT_PAY_METHODS = Collections.singleton(PaymentMethod.Type.WeChatPay);
    }
}
