package internal;

import android.os.IBinder;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * turns the binder of a bound service into its interface.
 */
public interface BinderConverter {

    Object asInterface(IBinder binder);
}
