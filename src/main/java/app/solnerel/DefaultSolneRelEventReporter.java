package app.solnerel;

import analytics.AnalyticsRequestExecutor;
import analytics.AnalyticsRequestFactory;

import kotlin.coroutines.CoroutineContext;

/**
 * Each call wraps its event in a ReporterFireEventSuspendLambda, whose body performs the request,
 * and passes it along with a scope built from workContext.
 */
public final class DefaultSolneRelEventReporter implements SolneRelEventReporter {
    public final AnalyticsRequestExecutor analyticsRequestExecutor;
    public final AnalyticsRequestFactory analyticsRequestFactory;
    public final CoroutineContext workContext;

    public DefaultSolneRelEventReporter(AnalyticsRequestExecutor analyticsRequestExecutor, AnalyticsRequestFactory analyticsRequestFactory, CoroutineContext workContext) {
        this.analyticsRequestExecutor = analyticsRequestExecutor;
        this.analyticsRequestFactory = analyticsRequestFactory;
        this.workContext = workContext;
    }

    @Override
    public void fireEventWithDetails(String eventName, boolean flag, Integer value) {
        SolneRelEvent.WithDetails event = new SolneRelEvent.WithDetails(eventName, flag, value);
        // A null continuation is passed because create() builds the running instance with its own
        // continuation.
        ds.f_2.b(ds.i0_2.a(this.workContext), null, null, new ReporterFireEventSuspendLambda(this, event, null), 3);
    }

    @Override
    public void fireEventWithName(String eventName) {
        SolneRelEvent.WithName event = new SolneRelEvent.WithName(eventName);
        ds.f_2.b(ds.i0_2.a(this.workContext), null, null, new ReporterFireEventSuspendLambda(this, event, null), 3);
    }
}
