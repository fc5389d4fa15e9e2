/*
 * Parcelable request naming the features to check. createFromModules merges every module's
 * optional features into one sorted list, with both tags null, and the constructor rejects a null
 * list. equals and hashCode cover the same four fields. writeToParcel emits them as safe-parcel
 * fields 1 to 4, which ModuleInstallRequestCreator reads back by the same ids.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import app.encoders.ParcelWriter;
import common.Checks;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.api.OptionalModuleApi;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ModuleInstallRequest extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ModuleInstallRequest> CREATOR = new ModuleInstallRequestCreator();
    /**
     * Holds Feature objects, taken from the modules' optional features or from parcel field 1.
     */
    public final List moduleNames;
    public final boolean allowInstall;
    public final String primaryTag;
    public final String secondaryTag;

    public ModuleInstallRequest(final ArrayList moduleNames,
                        final boolean allowInstall,
                        final String primaryTag,
                        final String secondaryTag)
    {
        Checks.requireNonNull(moduleNames);
        this.moduleNames = moduleNames;
        this.allowInstall = allowInstall;
        this.primaryTag = primaryTag;
        this.secondaryTag = secondaryTag;
    }

    public static ModuleInstallRequest createFromModules(final List obtainsModules,
                                                         final boolean allowInstall)
    {
        // Sorted set drops features requested by more than one module
        TreeSet set = new TreeSet<>(FeatureComparator.INSTANCE);
        for (OptionalModuleApi module : (List<OptionalModuleApi>) obtainsModules) {
            Collections.addAll(set, module.getOptionalFeatures());
        }
        // Because the set is sorted, modules given in any order yield the same list, and so equal
        // requests.
        return new ModuleInstallRequest(new ArrayList<>(set), allowInstall, null, null);
    }

    @Override
    public final boolean equals(final Object o)
    {
        if (o == null) {
            return false;
        }
        if (!(o instanceof ModuleInstallRequest)) {
            return false;
        }
        ModuleInstallRequest other = (ModuleInstallRequest) o;
        // List equality depends on order, which the sorted lists from createFromModules keep
        // consistent.
        return allowInstall == other.allowInstall
            && Objects.equal(moduleNames, other.moduleNames)
            && Objects.equal(primaryTag, other.primaryTag)
            && Objects.equal(secondaryTag, other.secondaryTag);
    }

    @Override
    public final int hashCode()
    {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(allowInstall), moduleNames, primaryTag, secondaryTag});
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags)
    {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeTypedList(parcel, 1, moduleNames);
        // Field 2 is written by hand: a header for id 2 with size 4, then the boolean as int 1 or
        // 0.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(allowInstall ? 1 : 0);
        ParcelWriter.writeString(parcel, 3, primaryTag);
        ParcelWriter.writeString(parcel, 4, secondaryTag);
        // finishObject closes the object opened at start, the position that beginObject returned.
        ParcelWriter.finishObject(parcel, start);
    }
}
