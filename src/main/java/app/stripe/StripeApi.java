package app.stripe;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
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
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(this.dispatcher), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CreateEphemeralKeyCoroutine(this, ephemeralStripeKey, listenerProvider, null));
    }
}
