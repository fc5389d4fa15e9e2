package app.payment4;

import java.util.Collections;
import java.util.Set;

public final class PaymentMethodSets {
    /**
     * This set holds only WeChatPay and cannot be changed.
     */
    public static final Set<PaymentMethodModel.Type> WECHAT_PAY_METHODS;

    static {
        WECHAT_PAY_METHODS = Collections.singleton(PaymentMethodModel.Type.WeChatPay);
    }
}
