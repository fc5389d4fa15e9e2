package app.stripe;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatcher;
import coroutines.CoroutineDispatchers;
import coroutines.CoroutineScopeKt;
import dispatch.IoDispatcher;
import payments.StripeEventListener;
import payments.StripeEvents;

public final class StripeApi implements StripeEventListener {

    public final CoroutineDispatcher dispatcher;
    public final SubscriptionContext context;

    public StripeApi(final SubscriptionContext args, final IoDispatcher dispatcher) {
        this.context = args;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onEvent(final String ephemeralStripeKey, final StripeEvents.Listener listenerProvider) {
        // A new scope is created on every event, so nothing here cancels earlier launches; the
        // null start argument falls back to its default.
        CoroutineBuilders.launch$default(CoroutineScopeKt.createScope(this.dispatcher), CoroutineDispatchers.DEFAULT, null, new CreateEphemeralKeyCoroutine(this, ephemeralStripeKey, listenerProvider, null), 2);
    }
}
