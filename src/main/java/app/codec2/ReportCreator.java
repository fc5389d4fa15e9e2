package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;
import parcels.ParcelUtils;

public final class ReportCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int headerVal = ParcelUtils.readHeader(parcel);
      
      int fieldId = 0;
      int eventType = 0;
      int sampleCount = 0;
      int perfPackedConfig = 0;
      long summaryMask = 0L;
      
      while (parcel.dataPosition() < headerVal) {
         int varInt = parcel.readInt();
         switch ((char) varInt) {
            case '\u0001':
               fieldId = ParcelUtils.readIntField(parcel, varInt);
               break;
            case '\u0002':
               eventType = ParcelUtils.readIntField(parcel, varInt);
               break;
            case '\u0003':
               sampleCount = ParcelUtils.readIntField(parcel, varInt);
               break;
            case '\u0004':
               perfPackedConfig = ParcelUtils.readIntField(parcel, varInt);
               break;
            case '\u0005':
               summaryMask = ParcelUtils.readLongField(parcel, varInt);
               break;
            default:
               ParcelUtils.skipUnknownField(parcel, varInt);
         }
      }
      ParcelUtils.finishHeader(parcel, headerVal);
      return new StatsRecord(fieldId, eventType, sampleCount, perfPackedConfig, summaryMask);
   }

   @Override
   public final Object[] newArray(int size) {
      return new StatsRecord[size];
   }
}
