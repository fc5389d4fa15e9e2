/*
 * Holds two ints and two nullable strings, exposes three of them through LocaleReader, and carries
 * all four across a Parcel. Writing puts the base-class state first, then code, language, country
 * and unit. CREATOR reads the base part through the Parcel constructor, then the four values in
 * the same order. equals and hashCode cover all four fields, including country, which has no
 * getter here.
 */
package app.settings.api

import android.os.Parcel
import android.os.Parcelable

class IntStringIntStringParcel : BaseSettingsParcel, LocaleReader {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    /**
     * The int fields default to 0 and the strings to null until CREATOR fills them.
     */
    private var code: Int = 0
    private var language: String? = null
    private var country: Int = 0
    private var unit: String? = null

    override fun getCode(): Int = code
    override fun getCountry(): String? = unit
    override fun getLanguage(): String? = language

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        this === other || (other is IntStringIntStringParcel
                && code == other.code
                && language == other.language
                && country == other.country
                && unit == other.unit)

    override fun hashCode(): Int = java.util.Objects.hash(code, language, country, unit)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(code)
        parcel.writeString(language)
        parcel.writeInt(country)
        parcel.writeString(unit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntStringIntStringParcel> {
            override fun createFromParcel(parcel: Parcel): IntStringIntStringParcel =
                IntStringIntStringParcel(parcel).apply {
                    code = parcel.readInt()
                    language = parcel.readString()
                    country = parcel.readInt()
                    unit = parcel.readString()
                }

            override fun newArray(size: Int): Array<IntStringIntStringParcel?> =
                arrayOfNulls(size)
        }
    }
}
