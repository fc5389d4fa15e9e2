/*
 * Rebuilds a FaceParcelable from a parcel in the safe-parcel format. It reads the object header to
 * find where the object ends, then loops over field headers until that position. Each known field
 * id from 1 to 11 is stored into a local, and any other id is skipped. Fields absent from the
 * parcel keep their defaults of 0 or null. The ids must stay in step with
 * FaceParcelable.writeToParcel.
 */
package app.serial;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class FaceParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    float contourScore = 0.0f;
    // End offset of this object in the parcel; the loop stops there, and ensureAtEnd checks that
    // the read position matches it.
    int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
    ArrayList contours = null;
    float rightEyeOpenProbability = 0.0f;
    ArrayList landmarks = null;
    int trackingId = 0;
    Rect bounds = null;
    float headEulerAngleX = 0.0f;
    float headEulerAngleY = 0.0f;
    float headEulerAngleZ = 0.0f;
    float leftEyeOpenProbability = 0.0f;
    float smilingProbability = 0.0f;
    while (parcel.dataPosition() < end) {
      int field = parcel.readInt();
      // The cast keeps the low 16 bits of the header, which hold the field id, so a header of
      // 0x00040003 selects case 3.
      switch ((char) field) {
        case 1:
          trackingId = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readInt(parcel, field);
          break;

        case 2:
          bounds = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createParcelable(parcel, field, Rect.CREATOR);
          break;

        case 3:
          headEulerAngleX = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readFloat(parcel, field);
          break;

        case 4:
          headEulerAngleY = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readFloat(parcel, field);
          break;

        case 5:
          headEulerAngleZ = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readFloat(parcel, field);
          break;

        case 6:
          leftEyeOpenProbability = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readFloat(parcel, field);
          break;

        case 7:
          rightEyeOpenProbability = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readFloat(parcel, field);
          break;

        case 8:
          smilingProbability = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readFloat(parcel, field);
          break;

        case 9:
          contourScore = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.readFloat(parcel, field);
          break;

        case 10:
          contours = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, field, ContourParcelable.CREATOR);
          break;

        case 11:
          landmarks = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createTypedList(parcel, field, ParcelableIntList.CREATOR);
          break;

        default:
          // Unknown ids are skipped by their encoded size, so a parcel carrying extra fields still
          // reads.
          com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, field);
          break;
      }
    }
    com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
    // Argument order must match the FaceParcelable constructor; swapping two float arguments would
    // still compile and silently mix up angles or probabilities.
    return new FaceParcelable(trackingId, bounds, headEulerAngleX, headEulerAngleY, headEulerAngleZ, leftEyeOpenProbability, rightEyeOpenProbability, smilingProbability, contourScore, contours, landmarks);
  }

  @Override
  public final Object[] newArray(int i) {
    return new FaceParcelable[i];
  }
}
