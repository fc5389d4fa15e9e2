/*
 * Injects a HiltSecondActivity once its context becomes available. It casts the activity's
 * component to SecondActivityInjector and passes in the activity as a SecondActivity.
 */
package app.inject;

import android.content.Context;

import tormevan.app.features.SecondActivity;

public final class ActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltSecondActivity activity;
    public ActivityContextListener(HiltSecondActivity secondActivity) {
        this.activity = secondActivity;
    }
    @Override
    public final void onContextAvailable(Context context) {
        HiltSecondActivity secondActivity = this.activity;
        // The flag is set before injecting, so a repeated context callback does nothing.
        if (!secondActivity.injected) {
            secondActivity.injected = true;
            ((SecondActivityInjector) secondActivity.generatedComponent()).injectSecondActivity((SecondActivity) secondActivity);
        }
    }
}
