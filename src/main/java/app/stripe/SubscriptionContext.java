package app.stripe;

import cache.CacheCleaner;
import coroutines.CoroutineDispatcher;
import dispatch.IoDispatcher;

public final class SubscriptionContext {

    public final CacheCleaner channel;

    public final StripeKeyApi eventBus;

    public final CoroutineDispatcher dispatcher;

    /**
     * Parameter order is eventBus, channel, dispatcher; the IoDispatcher is stored as a plain
     * CoroutineDispatcher.
     */
    public SubscriptionContext(StripeKeyApi eventBus, CacheCleaner channel, IoDispatcher dispatcher) {
        this.eventBus = eventBus;
        this.channel = channel;
        this.dispatcher = dispatcher;
    }
}
