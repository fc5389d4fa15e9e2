/*
 * Groups a StripeKeyApi, a RequestHandler and a coroutine dispatcher as final fields set once by
 * the constructor; it has no behavior.
 */
package app.stripe;

import core.request.RequestHandler;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SubscriptionContext {

    public final RequestHandler channel;

    public final StripeKeyApi eventBus;

    public final CoroutineDispatcher dispatcher;

    public SubscriptionContext(StripeKeyApi eventBus, RequestHandler channel, CoroutineDispatcher dispatcher) {
        this.eventBus = eventBus;
        this.channel = channel;
        this.dispatcher = dispatcher;
    }
}
