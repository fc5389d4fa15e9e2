package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzan;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TextInfoCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int dataEnd = SafeParcelReader.validateObjectHeader(parcel);
      
      String streetNumber = null;
      String streetName = null;
      String houseNumber = null;
      
      String category = null;
      String label = null;
      
      zzan startRange = null;
      zzan endRange = null;
      
      while (parcel.dataPosition() < dataEnd) {
         int fieldHeader = parcel.readInt();
         switch ((char) fieldHeader) {
            case '\u0002':
               streetNumber = SafeParcelReader.createString(parcel, fieldHeader);
               break;
            case '\u0003':
               streetName = SafeParcelReader.createString(parcel, fieldHeader);
               break;
            case '\u0004':
               houseNumber = SafeParcelReader.createString(parcel, fieldHeader);
               break;
            case '\u0005':
               category = SafeParcelReader.createString(parcel, fieldHeader);
               break;
            case '\u0006':
               label = SafeParcelReader.createString(parcel, fieldHeader);
               break;
            case '\u0007':
               startRange = SafeParcelReader.createParcelable(parcel, fieldHeader, zzan.CREATOR);
               break;
            case '\b':
               endRange = SafeParcelReader.createParcelable(parcel, fieldHeader, zzan.CREATOR);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, fieldHeader);
         }
      }
      SafeParcelReader.ensureAtEnd(parcel, dataEnd);
      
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
