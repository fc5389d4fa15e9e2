/*
 * Reports analytics events without blocking the caller. Each fire method wraps its arguments in an
 * AddressLauncherEvent, then launches a coroutine on the injected work context.
 * ReporterFireEventSuspendLambda then builds the request with the injected factory and hands it to
 * the injected executor.
 */
package app.solnerel;

import com.stripe.android.core.networking.AnalyticsRequestExecutor;
import com.stripe.android.core.networking.AnalyticsRequestFactory;
import com.stripe.android.paymentsheet.addresselement.analytics.AddressLauncherEvent;

import kotlin.coroutines.CoroutineContext;

public final class DefaultSolneRelEventReporter implements SolneRelEventReporter {
    public final AnalyticsRequestExecutor analyticsRequestExecutor;
    public final AnalyticsRequestFactory analyticsRequestFactory;
    /**
     * Dispatcher or context that every launched reporting coroutine runs on.
     */
    public final CoroutineContext workContext;

    public DefaultSolneRelEventReporter(AnalyticsRequestExecutor analyticsRequestExecutor, AnalyticsRequestFactory analyticsRequestFactory, CoroutineContext workContext) {
        this.analyticsRequestExecutor = analyticsRequestExecutor;
        this.analyticsRequestFactory = analyticsRequestFactory;
        this.workContext = workContext;
    }

    @Override
    public void fireEventWithDetails(String eventName, boolean flag, Integer value) {
        AddressLauncherEvent.Completed event = new AddressLauncherEvent.Completed(eventName, flag, value);
        // A new scope is made from workContext on each call, so no job is kept here for later
        // cancelling or joining.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(this.workContext), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReporterFireEventSuspendLambda(this, event, null));
    }

    @Override
    public void fireEventWithName(String eventName) {
        // Same launch path as the detailed variant; only the event type differs.
        AddressLauncherEvent.Show event = new AddressLauncherEvent.Show(eventName);
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(this.workContext), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReporterFireEventSuspendLambda(this, event, null));
    }
}
