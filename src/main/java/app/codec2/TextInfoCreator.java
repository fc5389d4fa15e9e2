package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;
import parcels.ParcelUtils;

public final class TextInfoCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int dataEnd = ParcelUtils.readHeader(parcel);
      
      String streetNumber = null;
      String streetName = null;
      String houseNumber = null;
      
      String category = null;
      String label = null;
      
      SpanInfo startRange = null;
      SpanInfo endRange = null;
      
      while (parcel.dataPosition() < dataEnd) {
         int fieldHeader = parcel.readInt();
         switch ((char) fieldHeader) {
            case '\u0002':
               streetNumber = ParcelUtils.readString(parcel, fieldHeader);
               break;
            case '\u0003':
               streetName = ParcelUtils.readString(parcel, fieldHeader);
               break;
            case '\u0004':
               houseNumber = ParcelUtils.readString(parcel, fieldHeader);
               break;
            case '\u0005':
               category = ParcelUtils.readString(parcel, fieldHeader);
               break;
            case '\u0006':
               label = ParcelUtils.readString(parcel, fieldHeader);
               break;
            case '\u0007':
               startRange = ParcelUtils.readParcelable(parcel, fieldHeader, SpanInfo.CREATOR);
               break;
            case '\b':
               endRange = ParcelUtils.readParcelable(parcel, fieldHeader, SpanInfo.CREATOR);
               break;
            default:
               ParcelUtils.skipUnknownField(parcel, fieldHeader);
         }
      }
      ParcelUtils.finishHeader(parcel, dataEnd);
      
      TextInfo tempTextInfo = new TextInfo(0);
      tempTextInfo.streetNumber = streetNumber;
      tempTextInfo.streetName = streetName;
      tempTextInfo.houseNumber = houseNumber;
      tempTextInfo.category = category;
      tempTextInfo.label = label;
      tempTextInfo.startRange = startRange;
      tempTextInfo.endRange = endRange;
      return tempTextInfo;
   }

   @Override
   public final Object[] newArray(int size) {
      return new TextInfo[size];
   }
}
