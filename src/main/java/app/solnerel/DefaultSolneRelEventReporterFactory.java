package app.solnerel;

import analytics.AnalyticsRequestExecutor;
import analytics.AnalyticsRequestFactory;

import kotlin.coroutines.CoroutineContext;

/**
 * Every get() builds a new reporter. Each dependency is read from its provider at that moment, and
 * this factory caches nothing.
 */
public final class DefaultSolneRelEventReporterFactory implements dr.a_2 {
    public final dr.a_2<AnalyticsRequestExecutor> analyticsRequestExecutorProvider;
    public final dr.a_2<AnalyticsRequestFactory> analyticsRequestFactoryProvider;
    public final dr.a_2<CoroutineContext> workContextProvider;

    public DefaultSolneRelEventReporterFactory(dr.a_2<AnalyticsRequestExecutor> analyticsRequestExecutorProvider, dr.a_2<AnalyticsRequestFactory> analyticsRequestFactoryProvider, dr.a_2<CoroutineContext> workContextProvider) {
        this.analyticsRequestExecutorProvider = analyticsRequestExecutorProvider;
        this.analyticsRequestFactoryProvider = analyticsRequestFactoryProvider;
        this.workContextProvider = workContextProvider;
    }

    @Override
    public Object get() {
        // The arguments must follow the constructor's order: executor, request factory, work
        // context.
        return new DefaultSolneRelEventReporter(this.analyticsRequestExecutorProvider.get(), this.analyticsRequestFactoryProvider.get(), this.workContextProvider.get());
    }
}
