package internal;

import android.os.IInterface;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the connection to the Play asset module service; service is null until it is bound.
 */
public final class ServiceBinding {

    public IInterface service;
}
