/*
 * Face bounding box with a visibility flag and a confidence value. It is written to a Parcel as a
 * header-framed object whose fields carry ids 1 to 6, and FaceBoxInfoCreator reads it back. Writer
 * and reader must agree on every id: if one side renumbers a field, the reader skips that field
 * and keeps its default.
 */
package app.serial;

import android.os.Parcel;
import android.os.Parcelable;

import app.encoders.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class FaceBoxInfo extends AbstractSafeParcelable {
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<FaceBoxInfo> CREATOR = new FaceBoxInfoCreator();
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final boolean visible;
    public final float confidence;

    public FaceBoxInfo(int left, int top, int right, int bottom, boolean visible, float confidence) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.visible = visible;
        this.confidence = confidence;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // finishObjectHeader receives this start position after the last field, so every field
        // write must stay between the two calls.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.left);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.top);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.right);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.bottom);
        ParcelWriter.writeHeader(parcel, 5, 4);
        // The boolean is written as int 1 or 0, which SafeParcelReader.readBoolean on the reading
        // side turns back into true or false.
        parcel.writeInt(this.visible ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 6, 4);
        // The confidence field uses id 6, which the creator handles in its final else branch.
        parcel.writeFloat(this.confidence);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
