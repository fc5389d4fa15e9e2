/*
 * Binder interface with one call, connect. It takes an IObjectWrapper and a zzba options object
 * and returns a zzbn.
 */
package app.codec2;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzba;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzbn;

public interface ModelConnector extends IInterface {

    zzbn connect(
        IObjectWrapper wrapper, zzba options) 
        throws RemoteException;

}
