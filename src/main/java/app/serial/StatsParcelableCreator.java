package app.serial;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class StatsParcelableCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.validateObjectHeader(parcel);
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
                        ParcelReader.skipUnknownField(parcel, header);
                     } else {
                        state = ParcelReader.readInt(parcel, header);
                     }
                  } else {
                     durationMillis = ParcelReader.readLong(parcel, header);
                  }
               } else {
                  attempts = ParcelReader.readInt(parcel, header);
               }
            } else {
               retryCount = ParcelReader.readInt(parcel, header);
            }
         } else {
            errorCode = ParcelReader.readInt(parcel, header);
         }
      }

      ParcelReader.ensureAtEnd(parcel, end);
      return new ParcelableStats(errorCode, retryCount, attempts, state, durationMillis);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ParcelableStats[size];
   }
}
