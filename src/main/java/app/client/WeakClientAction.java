/*
 * Passes a GoogleApiClientImpl to its restart method when Y() runs. The client is held only
 * weakly, so this action does not keep it alive; if it has already been collected, nothing
 * happens.
 */
package app.client;

import java.lang.ref.WeakReference;

public final class WeakClientAction extends android.support.v4.media.a_2 {
    public final WeakReference clientRef;

    public WeakClientAction(GoogleApiClientImpl googleApiClientImpl) {
        super(0);
        this.clientRef = new WeakReference<>(googleApiClientImpl);
    }

    @Override
    public final void Y() {
        GoogleApiClientImpl googleApiClientImpl = (GoogleApiClientImpl) this.clientRef.get();
        if (googleApiClientImpl == null) {
            return;
        }
        GoogleApiClientImpl.restart(googleApiClientImpl);
    }
}
