/*
 * Parcelable stats record in the SafeParcelable layout. writeToParcel emits count, minValue,
 * maxValue, duration and flags as fields 2 through 6 between a begin and a finish object header.
 * The int fields use declared size 4 and the long duration uses 8. SegmentStatsCreator is the
 * CREATOR, and count is the only field that stays mutable after construction.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.encoders.ParcelWriter;

public final class SegmentStats extends AbstractSafeParcelable {
   public static final Parcelable.Creator<SegmentStats> CREATOR = new SegmentStatsCreator();
   public int count;
   public final int minValue;
   public final int maxValue;
   public final long duration;
   public final int flags;

   /**
    * The parameters put flags before duration, the reverse of the wire order, where duration is
    * field 5 and flags is field 6. Swapping two arguments at a call site would not be caught for
    * flags, since both are numeric.
    */
   public SegmentStats(int count, int minValue, int maxValue, int flags, long duration) {
      this.count = count;
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.duration = duration;
      this.flags = flags;
   }

   /**
    * The flags parameter shadows the field, so the value written as field 6 comes from this.flags.
    */
   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int dataStart = ParcelWriter.beginObjectHeader(parcel, 20293);
      int count = this.count;
      ParcelWriter.writeFieldHeader(parcel, 2, 4);
      parcel.writeInt(count);
      ParcelWriter.writeFieldHeader(parcel, 3, 4);
      parcel.writeInt(this.minValue);
      ParcelWriter.writeFieldHeader(parcel, 4, 4);
      parcel.writeInt(this.maxValue);
      ParcelWriter.writeFieldHeader(parcel, 5, 8);
      parcel.writeLong(this.duration);
      ParcelWriter.writeFieldHeader(parcel, 6, 4);
      parcel.writeInt(this.flags);
      ParcelWriter.finishObjectHeader(parcel, dataStart);
   }
}
