/*
 * Parcelable holding a title, a URL string and an integer type. They are written as fields 1 to 3
 * inside one object header, and CREATOR rebuilds them.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.encoders.ParcelWriter;

public final class UrlInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UrlInfo> CREATOR = new UrlInfoCreator();
    public final String title;
    public final String url;
    public final int type;

    public UrlInfo(String str, String str2, int i) {
        this.title = str;
        this.url = str2;
        this.type = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header position must be passed to finishHeader after the last field is written.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.title);
        ParcelWriter.writeString(parcel, 2, this.url);
        // The int field gets an explicit header of size 4, matching the four bytes that writeInt
        // emits.
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.type);
        ParcelWriter.finishHeader(parcel, header);
    }
}
