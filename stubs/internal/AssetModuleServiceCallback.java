package internal;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import assetpacks.AssetPackException;

/*
 * Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served by any registry):
 * the callback binder the service answers on. An answer carries one bundle: a non-zero
 * "error_code" fails the task, anything else completes it with the bundle.
 */
public abstract class AssetModuleServiceCallback extends Binder implements IInterface {

    public static final String DESCRIPTOR = "com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback";

    public final TaskCompletionSource completion;

    protected AssetModuleServiceCallback(TaskCompletionSource completion) {
        this.completion = completion;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < FIRST_CALL_TRANSACTION || code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // Every call code is read alike here, as one optional bundle, whereas Play's generated
        // callback switches on the code to a separate method for each event.
        data.enforceInterface(DESCRIPTOR);
        Bundle answer = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
        onAnswer(answer);
        return true;
    }

    public void onAnswer(Bundle answer) {
        int errorCode = answer.getInt("error_code", 0);
        if (errorCode != 0) {
            completion.trySetException(new AssetPackException("Asset module service error: " + errorCode));
        } else {
            completion.trySetResult(answer);
        }
    }
}
