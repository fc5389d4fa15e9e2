/*
 * Provides one shared serializable key, used to tag the result returned after a subscription is
 * canceled.
 */
package app.ui.subscriptioncancel;

import java.io.Serializable;

public final class CancelSubscriptionResultKey implements Serializable {
    public static final CancelSubscriptionResultKey INSTANCE = new CancelSubscriptionResultKey();
}
