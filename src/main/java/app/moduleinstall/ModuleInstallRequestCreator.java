package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import features.Feature;
import parcel.ParcelReader;

public final class ModuleInstallRequestCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel in)
    {
        int end = ParcelReader.validateHeader(in);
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
                            ParcelReader.skipField(in, header);
                            continue;
                        }
                        secondaryTag = ParcelReader.readString(in, header);
                        continue;
                    }
                    primaryTag = ParcelReader.readString(in, header);
                    continue;
                }
                allowInstall = ParcelReader.readBoolean(in, header);
                continue;
            }
            moduleNames = ParcelReader.readTypedList(in, header, Feature.CREATOR);
        }
        ParcelReader.ensureAtEnd(in, end);
        return new ModuleInstallRequest(moduleNames, allowInstall, primaryTag, secondaryTag);
    }
    
    @Override
    public final Object[] newArray(final int size)
    {
        return new ModuleInstallRequest[size];
    }
}
