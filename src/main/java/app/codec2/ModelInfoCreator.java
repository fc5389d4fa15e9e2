package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ModelInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String f7 = null;
        String f8 = null;
        String f11 = null;
        String f12 = null;
        String f13 = null;
        String f14 = null;
        String f22 = null;
        String f15 = null;
        String f16 = null;
        String f17 = null;
        String f18 = null;
        String f19 = null;
        String f20 = null;
        String f21 = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case '\u0002':
                    f7 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0003':
                    f8 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0004':
                    f11 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0005':
                    f12 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0006':
                    f13 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\u0007':
                    f14 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\b':
                    f22 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\t':
                    f15 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\n':
                    f16 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 11:
                    f17 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\f':
                    f18 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case '\r':
                    f19 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 14:
                    f20 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 15:
                    f21 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        ModelInfo modelInfo = new ModelInfo(0);
        modelInfo.field2 = f7;
        modelInfo.field3 = f8;
        modelInfo.field4 = f11;
        modelInfo.field5 = f12;
        modelInfo.field6 = f13;
        modelInfo.field7 = f14;
        modelInfo.field8 = f22;
        modelInfo.field9 = f15;
        modelInfo.field10 = f16;
        modelInfo.field11 = f17;
        modelInfo.field12 = f18;
        modelInfo.field13 = f19;
        modelInfo.field14 = f20;
        modelInfo.field15 = f21;
        return modelInfo;
    }

    @Override 
    public final Object[] newArray(int i) {
        return new ModelInfo[i];
    }
}
