/*
 * Holds a priority int and an enabled flag, compares and hashes on both, and writes them to a
 * Parcel as safe-parcel fields 2 and 3.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;
import app.encoders.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable priority and flag holder.
 */
public final class PriorityFlags extends AbstractSafeParcelable {

    public static final Parcelable.Creator<PriorityFlags> CREATOR = new PriorityFlagsCreator();

    public int     priority;
    public boolean enabled;

    public PriorityFlags() {}

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PriorityFlags)) return false;
        PriorityFlags other = (PriorityFlags) o;
        // The boxed booleans passed to Objects.equal compare the same way as the two primitive
        // values would.
        return priority == other.priority
                && Objects.equal(enabled, other.enabled);
    }

    @Override
    public int hashCode() {
        // Hashes the boxed pair, so two objects that are equal by equals also give the same hash.
        return Arrays.hashCode(new Object[]{priority, enabled});
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        int start = ParcelWriter.beginHeader(p, 20293);
        // Each field header declares a 4-byte payload to match the single writeInt that follows.
        // The boolean is written as the int 1 or 0.
        ParcelWriter.writeFieldHeader(p, 2, 4);
        p.writeInt(priority);
        ParcelWriter.writeFieldHeader(p, 3, 4);
        p.writeInt(enabled ? 1 : 0);
        ParcelWriter.finishHeader(p, start);
    }

    /**
     * The int argument is ignored, and both constructors leave priority at 0 and enabled at false.
     */
    public PriorityFlags(int ignored) {}
}
