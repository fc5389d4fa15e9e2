package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ModuleInstallRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel in)
    {
        int end = SafeParcelReader.validateObjectHeader(in);
        ArrayList moduleNames = null;
        String primaryTag = null;
        String secondaryTag = null;
        boolean allowInstall = false;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            // The low 16 bits of the header hold the field id
            char fieldId = (char) header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                            SafeParcelReader.skipUnknownField(in, header);
                            continue;
                        }
                        secondaryTag = SafeParcelReader.createString(in, header);
                        continue;
                    }
                    primaryTag = SafeParcelReader.createString(in, header);
                    continue;
                }
                allowInstall = SafeParcelReader.readBoolean(in, header);
                continue;
            }
            moduleNames = SafeParcelReader.createTypedList(in, header, Feature.CREATOR);
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new ModuleInstallRequest(moduleNames, allowInstall, primaryTag, secondaryTag);
    }
    
    @Override
    public final Object[] newArray(final int size)
    {
        return new ModuleInstallRequest[size];
    }
}
