package internal;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * its internal lazy provider.
 */
public interface Provider {

    Object get();
}
