/*
 * Holds four nullable strings read through the ConfigReader getters and carries them across an
 * Android Parcel. writeToParcel writes the base-class state first, then the four strings in a
 * fixed order. CREATOR builds the object through the Parcel constructor, which reads the base
 * part, and then reads the strings back in the same order. equals and hashCode compare only these
 * four strings.
 */
package app.settings.api

import android.os.Parcel
import android.os.Parcelable

class FourStringParcel : BaseSettingsParcel, ConfigReader {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    /**
     * All four fields are private and set only in CREATOR, so an object made with the no-argument
     * constructor keeps them null.
     */
    private var endpoint: String? = null
    private var region: String? = null
    private var key: String? = null
    private var secret: String? = null

    override fun getEndpoint(): String? = endpoint
    override fun getRegion(): String? = region
    override fun getKey(): String? = key
    override fun getSecret(): String? = secret

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        this === other || (other is FourStringParcel
                && endpoint == other.endpoint
                && region == other.region
                && key == other.key
                && secret == other.secret)

    override fun hashCode(): Int = java.util.Objects.hash(endpoint, region, key, secret)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(endpoint)
        parcel.writeString(region)
        parcel.writeString(key)
        parcel.writeString(secret)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FourStringParcel> {
            // readString returns null where null was written, so null fields come through
            // unchanged.
            override fun createFromParcel(parcel: Parcel): FourStringParcel =
                FourStringParcel(parcel).apply {
                    endpoint = parcel.readString()
                    region = parcel.readString()
                    key = parcel.readString()
                    secret = parcel.readString()
                }

            override fun newArray(size: Int): Array<FourStringParcel?> =
                arrayOfNulls(size)
        }
    }
}
