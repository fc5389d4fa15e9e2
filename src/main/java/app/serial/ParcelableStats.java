/*
 * Parcelable holding five numeric values: error code, retry count, attempts, state and a duration
 * in milliseconds. writeToParcel opens an object header, writes each value after a header with its
 * field id 2 to 6 and the value's width (4 for ints, 8 for the long), then closes the header.
 * StatsParcelableCreator reads the same ids back, and any other id is skipped.
 */
package app.serial;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.encoders.ParcelWriter;

public final class ParcelableStats extends AbstractSafeParcelable {
   public static final Parcelable.Creator<ParcelableStats> CREATOR = new StatsParcelableCreator();
   public final int attempts;
   public final int errorCode;
   public final long durationMillis;
   public final int retryCount;
   public final int state;

   /**
    * The constructor puts the duration last, but in the parcel it is field 5, written before state
    * as field 6.
    */
   public ParcelableStats(int errorCode, int retryCount, int attempts, int state, long durationMillis) {
      this.errorCode = errorCode;
      this.retryCount = retryCount;
      this.attempts = attempts;
      this.durationMillis = durationMillis;
      this.state = state;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.errorCode);
      ParcelWriter.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.retryCount);
      ParcelWriter.writeHeader(parcel, 4, 4);
      parcel.writeInt(this.attempts);
      ParcelWriter.writeHeader(parcel, 5, 8);
      parcel.writeLong(this.durationMillis);
      ParcelWriter.writeHeader(parcel, 6, 4);
      parcel.writeInt(this.state);
      // finishObjectHeader takes the start position from beginObjectHeader, so these two calls
      // must bracket every field write.
      ParcelWriter.finishObjectHeader(parcel, start);
   }
}
