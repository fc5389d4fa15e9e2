/*
 * Provider that builds a DefaultFinancialConnectionsEventReporter from three injected providers: a
 * request executor, a request factory and a coroutine context.
 */
package dordevik.analytics;

import com.stripe.android.financialconnections.analytics.DefaultFinancialConnectionsEventReporter;

import kotlin.coroutines.CoroutineContext;

import com.stripe.android.core.networking.AnalyticsRequestFactory;
import com.stripe.android.core.networking.AnalyticsRequestExecutor;

import javax.inject.Provider;

public final class EventReporterFactory implements Provider {

    public final Provider<AnalyticsRequestExecutor> sender;
    public final Provider<AnalyticsRequestFactory> paramsBuilder;
    public final Provider<CoroutineContext> dispatcher;

    public EventReporterFactory(Provider<AnalyticsRequestExecutor> sender,
                                Provider<AnalyticsRequestFactory> paramsBuilder,
                                Provider<CoroutineContext> dispatcher) {
        this.sender = sender;
        this.paramsBuilder = paramsBuilder;
        this.dispatcher = dispatcher;
    }

    /**
     * Each call asks every provider once and returns a new reporter, so reporters share
     * dependencies only where the providers themselves return shared instances.
     */
    @Override
    public final Object get() {
        return new DefaultFinancialConnectionsEventReporter(
                sender.get(),
                paramsBuilder.get(),
                dispatcher.get()
        );
    }
}
