/*
 * Exposes two Play services Feature constants under readable names, so callers do not refer to the
 * internal class.
 */
package ipc;

import com.google.android.gms.common.Feature;

/**
 * The features of the module install service, as play-services-base declares them.
 */
public final class ModuleFeatures {

    /** The feature a module install call needs. */
    public static final Feature INSTALL = com.google.android.gms.internal.base.zav.zaa;

    /** Every feature the module install service offers. */
    public static final Feature[] ALL = com.google.android.gms.internal.base.zav.zab;

    private ModuleFeatures() {
    }
}
