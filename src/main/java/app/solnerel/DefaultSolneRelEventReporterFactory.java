/*
 * Builds a DefaultSolneRelEventReporter for dependency injection, taking each of its three
 * dependencies from its own provider.
 */
package app.solnerel;

import com.stripe.android.core.networking.AnalyticsRequestExecutor;
import com.stripe.android.core.networking.AnalyticsRequestFactory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class DefaultSolneRelEventReporterFactory implements Provider {
    public final Provider<AnalyticsRequestExecutor> analyticsRequestExecutorProvider;
    public final Provider<AnalyticsRequestFactory> analyticsRequestFactoryProvider;
    public final Provider<CoroutineContext> workContextProvider;

    public DefaultSolneRelEventReporterFactory(Provider<AnalyticsRequestExecutor> analyticsRequestExecutorProvider, Provider<AnalyticsRequestFactory> analyticsRequestFactoryProvider, Provider<CoroutineContext> workContextProvider) {
        this.analyticsRequestExecutorProvider = analyticsRequestExecutorProvider;
        this.analyticsRequestFactoryProvider = analyticsRequestFactoryProvider;
        this.workContextProvider = workContextProvider;
    }

    @Override
    public Object get() {
        return new DefaultSolneRelEventReporter(this.analyticsRequestExecutorProvider.get(), this.analyticsRequestFactoryProvider.get(), this.workContextProvider.get());
    }
}
