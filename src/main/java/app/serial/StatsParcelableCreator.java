package app.serial;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatsParcelableCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      long durationMillis = 0L;
      int errorCode = 0;
      int retryCount = 0;
      int state = 0;
      int attempts = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         char fieldId = (char)header;
         if (fieldId != '\u0002') {
            if (fieldId != '\u0003') {
               if (fieldId != '\u0004') {
                  if (fieldId != '\u0005') {
                     if (fieldId != '\u0006') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                     } else {
                        state = SafeParcelReader.readInt(parcel, header);
                     }
                  } else {
                     durationMillis = SafeParcelReader.readLong(parcel, header);
                  }
               } else {
                  attempts = SafeParcelReader.readInt(parcel, header);
               }
            } else {
               retryCount = SafeParcelReader.readInt(parcel, header);
            }
         } else {
            errorCode = SafeParcelReader.readInt(parcel, header);
         }
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ParcelableStats(errorCode, retryCount, attempts, state, durationMillis);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ParcelableStats[size];
   }
}
