/*
 * Lists four wallet kinds, each holding the set of alias strings it is known by; GooglePay is the
 * only one with two aliases.
 */
package app.payment4;

import java.util.Collections;
import java.util.Set;

public enum WalletType {

    /**
     * Apple Pay.
     */
    ApplePay(Collections.singleton("apple_pay")),

    /**
     * Google Pay.
     */
    GooglePay(kotlin.collections.SetsKt.setOf(new String[]{"android_pay", "google"})),

    /**
     * Masterpass.
     */
    Masterpass(Collections.singleton("masterpass")),

    /**
     * Visa Checkout.
     */
    VisaCheckout(Collections.singleton("visa_checkout"));

    public final Set<String> aliases;

    /**
     * Companion declares no members, so this shared instance holds no state.
     */
    public static final Companion companion = new Companion();

    WalletType(Set<String> aliases) {
        this.aliases = aliases;
    }

    public static final class Companion {
    }
}
