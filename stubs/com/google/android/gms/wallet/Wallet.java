/*
 * Stand-in for Google Play services' Wallet API (com.google.android.gms:play-services-wallet),
 * which no registry here serves; Stripe's Google Pay launcher (payments-core) calls it. There is
 * no Google Pay host on this machine: the payments client answers that Google Pay is not ready
 * and loads no payment data, unless a test's own call (PaymentsClient.setReadyForTest) says it is
 * ready. Only the members Stripe's launcher calls.
 */
package com.google.android.gms.wallet;

import android.content.Context;

public final class Wallet {
    private Wallet() {
    }

    /**
     * The context is ignored here; the real Wallet binds the client to it and to Google Play
     * services.
     */
    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(options.environment);
    }

    public static final class WalletOptions {
        public final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = 1;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
