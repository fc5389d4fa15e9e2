/*
 * Binder proxy with one call, which writes three object wrappers as strong binders, six ints and a
 * ParcelableStats into a request parcel. It sends the parcel as transaction code 4 and reads a
 * SessionParcel array from the reply.
 */
package app.serial;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteSessionProxy extends BaseProxy {
    public final SessionParcel[] createTypedSessions(ec.ObjectWrapper objectWrapper, ec.ObjectWrapper objectWrapper2, ec.ObjectWrapper objectWrapper3, int i, int i2, int i3, int i4, int i5, int i6, ParcelableStats parcelableStats) throws RemoteException {
        Parcel parcel = newRequestParcel();
        int marker = ParcelUtils.marker;
        parcel.writeStrongBinder(objectWrapper);
        parcel.writeStrongBinder(objectWrapper2);
        parcel.writeStrongBinder(objectWrapper3);
        parcel.writeInt(i);
        parcel.writeInt(i2);
        parcel.writeInt(i3);
        parcel.writeInt(i4);
        parcel.writeInt(i5);
        parcel.writeInt(i6);
        // The 1 marks the next Parcelable as present, the usual parcel layout for a non-null
        // Parcelable argument; a null stats argument fails on writeToParcel.
        parcel.writeInt(1);
        parcelableStats.writeToParcel(parcel, 0);
        Parcel reply = transactAndReadReply(parcel, 4);
        SessionParcel[] sessions = reply.createTypedArray(SessionParcel.CREATOR);
        // The reply is recycled only after the array has been read out of it.
        reply.recycle();
        return sessions;
    }

    public RemoteSessionProxy(IBinder iBinder, String str) {
        super(iBinder, str);
    }
}
