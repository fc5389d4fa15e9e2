/*
 * Stores a nullable title and unit and an int limit for ExtendedReader, and carries them across a
 * Parcel after the base-class state. CREATOR reads the base part through the Parcel constructor,
 * then title, unit and limit in the order they were written. equals and hashCode compare only
 * these three fields.
 */
package app.settings.api

import android.os.Parcel
import android.os.Parcelable

class StringStringIntParcel : BaseSettingsParcel, ExtendedReader {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    private var title: String? = null
    private var unit: String? = null
    private var limit = 0

    override fun getTitle(): String? = title
    override fun getUnit(): String? = unit
    override fun getLimit(): Int = limit

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        this === other || (other is StringStringIntParcel
                && title == other.title
                && unit == other.unit
                && limit == other.limit)

    override fun hashCode(): Int = java.util.Objects.hash(title, unit, limit)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(unit)
        parcel.writeInt(limit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StringStringIntParcel> {
            override fun createFromParcel(parcel: Parcel): StringStringIntParcel =
                StringStringIntParcel(parcel).apply {
                    title = parcel.readString()
                    unit = parcel.readString()
                    limit = parcel.readInt()
                }

            override fun newArray(size: Int): Array<StringStringIntParcel?> =
                arrayOfNulls(size)
        }
    }
}
