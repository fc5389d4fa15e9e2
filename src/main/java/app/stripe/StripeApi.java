/*
 * Supplies Stripe ephemeral keys by launching one coroutine for each request. createEphemeralKey
 * returns at once. The CreateEphemeralKeyCoroutine it starts receives this object, the given
 * string and the listener.
 */
package app.stripe;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import com.stripe.android.EphemeralKeyProvider;
import com.stripe.android.EphemeralKeyUpdateListener;

public final class StripeApi implements EphemeralKeyProvider {

    public final CoroutineDispatcher dispatcher;
    public final StripeRepository context;

    public StripeApi(final StripeRepository args, final CoroutineDispatcher dispatcher) {
        this.context = args;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void createEphemeralKey(final String ephemeralStripeKey, final EphemeralKeyUpdateListener listenerProvider) {
        // The scope is built on the injected dispatcher, but the extra context
        // Dispatchers.getDefault() replaces that dispatcher for this coroutine.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(this.dispatcher), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new CreateEphemeralKeyCoroutine(this, ephemeralStripeKey, listenerProvider));
    }
}
