/*
 * A SafeParcel object of two strings written as ids 1 and 2, read back by NamePairCreator.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * SafeParcelable read back by {@link NamePairCreator}: two strings.
 */
public final class NamePair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NamePair> CREATOR = new NamePairCreator();

    public String first;
    public String second;

    /**
     * Both values are stored as given, and either may be null.
     */
    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ids start at 1 here, whereas ConfigRecord, ErrorEntry, CodeEntry and others start at 2.
        SafeParcelWriter.writeString(parcel, 1, this.first, false);
        // The false flag omits a null string rather than writing it as null.
        SafeParcelWriter.writeString(parcel, 2, this.second, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
