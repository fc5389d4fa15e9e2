/*
 * Contract for a subscription with id, info, lifecycle callbacks, long-keyed entries and
 * unsubscribe.
 */
package app.ads;

import java.util.Map;

public interface Subscription {
    SubscriptionInfo getInfo();

    long getId();

    void onStart();

    boolean isActive();

    void onStop();

    void onUpdate();

    Map<Long, AssetPackManager> getEntries();

    void unsubscribe();
}
