package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ReportCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int headerVal = SafeParcelReader.validateObjectHeader(parcel);
      
      int fieldId = 0;
      int eventType = 0;
      int sampleCount = 0;
      int perfPackedConfig = 0;
      long summaryMask = 0L;
      
      while (parcel.dataPosition() < headerVal) {
         int varInt = parcel.readInt();
         switch ((char) varInt) {
            case '\u0001':
               fieldId = SafeParcelReader.readInt(parcel, varInt);
               break;
            case '\u0002':
               eventType = SafeParcelReader.readInt(parcel, varInt);
               break;
            case '\u0003':
               sampleCount = SafeParcelReader.readInt(parcel, varInt);
               break;
            case '\u0004':
               perfPackedConfig = SafeParcelReader.readInt(parcel, varInt);
               break;
            case '\u0005':
               summaryMask = SafeParcelReader.readLong(parcel, varInt);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, varInt);
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, headerVal);
      return new StatsRecord(fieldId, eventType, sampleCount, perfPackedConfig, summaryMask);
   }

   @Override
   public final Object[] newArray(int size) {
      return new StatsRecord[size];
   }
}
