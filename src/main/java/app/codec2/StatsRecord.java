/*
 * A SafeParcel object of four ints at ids 1 to 4 and a long at id 5. All five are taken from the
 * constructor and written in id order, and ReportCreator reads them back.
 */
package app.codec2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * SafeParcelable read back by {@link ReportCreator}: one stats report.
 */
public final class StatsRecord extends AbstractSafeParcelable {
    /**
     * Parcelable lookups get a ReportCreator from here, so the ids written below must match the
     * ones it reads.
     */
    public static final Parcelable.Creator<StatsRecord> CREATOR = new ReportCreator();

    public int fieldId;
    public int eventType;
    public int sampleCount;
    public int perfPackedConfig;
    public long summaryMask;

    /**
     * Stores all five values unchanged, with no range checks.
     */
    public StatsRecord(int fieldId, int eventType, int sampleCount, int perfPackedConfig, long summaryMask) {
        this.fieldId = fieldId;
        this.eventType = eventType;
        this.sampleCount = sampleCount;
        this.perfPackedConfig = perfPackedConfig;
        this.summaryMask = summaryMask;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // Ints are always written, so a 0 value still appears in the parcel, unlike a null string
        // in the other records.
        SafeParcelWriter.writeInt(parcel, 1, this.fieldId);
        SafeParcelWriter.writeInt(parcel, 2, this.eventType);
        SafeParcelWriter.writeInt(parcel, 3, this.sampleCount);
        SafeParcelWriter.writeInt(parcel, 4, this.perfPackedConfig);
        // The only long field, written as 8 bytes under id 5.
        SafeParcelWriter.writeLong(parcel, 5, this.summaryMask);
        // Back-fills the size so the reader's end offset covers exactly these five fields.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
