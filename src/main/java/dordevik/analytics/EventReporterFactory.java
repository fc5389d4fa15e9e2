package dordevik.analytics;

import dr.a_2;

import kotlin.coroutines.CoroutineContext;

import reporting.EventParamsBuilder;
import reporting.EventRequestSender;

public final class EventReporterFactory implements a_2 {

    public final a_2<EventRequestSender> sender;
    public final a_2<EventParamsBuilder> paramsBuilder;
    public final a_2<CoroutineContext> dispatcher;

    public EventReporterFactory(a_2<EventRequestSender> sender,
                                a_2<EventParamsBuilder> paramsBuilder,
                                a_2<CoroutineContext> dispatcher) {
        this.sender = sender;
        this.paramsBuilder = paramsBuilder;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object get() {
        return new EventReporter(
                sender.get(),
                paramsBuilder.get(),
                dispatcher.get()
        );
    }
}
