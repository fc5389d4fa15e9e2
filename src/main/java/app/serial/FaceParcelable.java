/*
 * Immutable face record holding a tracking id, bounds, three head angles, eye and smile
 * probabilities, a contour score and two lists, written in the safe-parcel format. writeToParcel
 * emits fields 1 to 11 under an object header, and CREATOR reads them back by the same ids through
 * FaceParcelCreator.
 */
package app.serial;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class FaceParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
  /**
   * Android looks up this field to unparcel the class, so it must stay public, static and named
   * CREATOR.
   */
  public static final Parcelable.Creator<FaceParcelable> CREATOR = new FaceParcelCreator();
  public final Rect bounds;
  public final List contours;
  public final List landmarks;
  public final float leftEyeOpenProbability;
  public final float headEulerAngleY;
  public final float headEulerAngleX;
  public final float headEulerAngleZ;
  public final float smilingProbability;
  public final float rightEyeOpenProbability;
  public final int trackingId;
  public final float contourScore;

  public FaceParcelable(int trackingId, Rect bounds, float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ, float leftEyeOpenProbability, float rightEyeOpenProbability, float smilingProbability, float contourScore, ArrayList contours, ArrayList landmarks) {
    this.trackingId = trackingId;
    this.bounds = bounds;
    this.headEulerAngleX = headEulerAngleX;
    this.headEulerAngleY = headEulerAngleY;
    this.headEulerAngleZ = headEulerAngleZ;
    this.leftEyeOpenProbability = leftEyeOpenProbability;
    this.rightEyeOpenProbability = rightEyeOpenProbability;
    this.smilingProbability = smilingProbability;
    this.contourScore = contourScore;
    this.contours = contours;
    this.landmarks = landmarks;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // beginHeader returns a marker that finishHeader takes after the last field; every field write
    // must come between the two calls.
    int beginHeader = app.encoders.ParcelWriter.beginHeader(parcel, 20293);
    // Each int or float is preceded by a field header of size 4, matching the 4-byte reads in the
    // creator.
    app.encoders.ParcelWriter.writeFieldHeader(parcel, 1, 4);
    parcel.writeInt(trackingId);
    app.encoders.ParcelWriter.writeParcelable(parcel, 2, bounds, flags);
    app.encoders.ParcelWriter.writeFieldHeader(parcel, 3, 4);
    parcel.writeFloat(headEulerAngleX);
    app.encoders.ParcelWriter.writeFieldHeader(parcel, 4, 4);
    parcel.writeFloat(headEulerAngleY);
    app.encoders.ParcelWriter.writeFieldHeader(parcel, 5, 4);
    parcel.writeFloat(headEulerAngleZ);
    app.encoders.ParcelWriter.writeFieldHeader(parcel, 6, 4);
    parcel.writeFloat(leftEyeOpenProbability);
    app.encoders.ParcelWriter.writeFieldHeader(parcel, 7, 4);
    parcel.writeFloat(rightEyeOpenProbability);
    app.encoders.ParcelWriter.writeFieldHeader(parcel, 8, 4);
    parcel.writeFloat(smilingProbability);
    app.encoders.ParcelWriter.writeFieldHeader(parcel, 9, 4);
    parcel.writeFloat(contourScore);
    // The list and Rect helpers take their field id as an argument instead of a separate header
    // call, here ids 10, 11 and 2.
    app.encoders.ParcelWriter.writeTypedList(parcel, 10, contours);
    app.encoders.ParcelWriter.writeTypedList(parcel, 11, landmarks);
    app.encoders.ParcelWriter.finishHeader(parcel, beginHeader);
  }
}
