/* Stand-in for play-services-wallet's PaymentData (not served here): the JSON Google Pay returned. */
package com.google.android.gms.wallet;

public final class PaymentData {
    private final String json;

    public PaymentData(String json) {
        this.json = json;
    }

    public String toJson() {
        return json;
    }
}
