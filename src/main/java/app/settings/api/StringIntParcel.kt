/*
 * Stores a nullable name and an int code, read as getLabel and getVersion, and carries them across
 * a Parcel after the base-class state. CREATOR reads the base part through the Parcel constructor,
 * then the name and the code in the order they were written. equals and hashCode compare only
 * these two fields.
 */
package app.settings.api

import android.os.Parcel
import android.os.Parcelable

class StringIntParcel : BaseSettingsParcel, SettingsReader {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    private var name: String? = null
    /**
     * Returned by getVersion and defaults to 0 until CREATOR sets it.
     */
    private var code = 0

    override fun getVersion(): Int
        = code
    override fun getLabel(): String?
        = name

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        this === other || (other is StringIntParcel
                && name == other.name
                && code == other.code)

    override fun hashCode(): Int = java.util.Objects.hash(name, code)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeInt(code)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StringIntParcel> {
            override fun createFromParcel(parcel: Parcel): StringIntParcel =
                StringIntParcel(parcel).apply {
                    name = parcel.readString()
                    code = parcel.readInt()
                }

            override fun newArray(size: Int): Array<StringIntParcel?> =
                arrayOfNulls(size)
        }
    }
}
