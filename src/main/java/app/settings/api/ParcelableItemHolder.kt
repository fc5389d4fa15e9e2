/*
 * Groups a label, three optional reader objects and two maps of SettingsReader items, and passes
 * the whole group through a Parcel. writeToParcel writes the label, then the three readers as
 * Parcelables, then each map as a Bundle. The Parcel constructor reads them back in that same
 * order. Map keys travel as strings: typed items use enum constant names, and named items use
 * their own keys. Writing casts each value to one concrete class, so only those classes can be
 * stored.
 */
package app.settings.api

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.RuntimeRemoteException as t_2
import java.util.EnumMap
import java.util.HashMap

class ParcelableItemHolder() : ItemHolder, Parcelable {
    private var header: ConfigReader? = null
    private var label: String? = null
    private var footer: ExtendedReader? = null
    private var detail: LocaleReader? = null

    private val typedItems = EnumMap<ItemHolder.ItemType, SettingsReader>(ItemHolder.ItemType::class.java)
    private val namedItems = HashMap<String, SettingsReader>()

    /**
     * The reads must mirror writeToParcel exactly: label, header, footer, detail, typed Bundle,
     * named Bundle.
     */
    constructor(parcel: Parcel) : this() {
        label = parcel.readString()
        header = parcel.readParcelable<Parcelable>(FourStringParcel::class.java.classLoader) as ConfigReader?
        footer = parcel.readParcelable<Parcelable>(StringStringIntParcel::class.java.classLoader) as ExtendedReader?
        detail = parcel.readParcelable<Parcelable>(IntStringIntStringParcel::class.java.classLoader) as LocaleReader?
        val typedItemsBundle = parcel.readBundle(ParcelableItemHolder::class.java.classLoader)

        if (typedItemsBundle != null) {
            for (key in typedItemsBundle.keySet()) {
                (typedItemsBundle.getParcelable<Parcelable>(key) as SettingsReader?).let { item ->
                    if (item != null) {
                        // valueOf throws IllegalArgumentException if a key is not the name of an
                        // ItemType constant. Entries whose value is null are skipped and never
                        // stored.
                        this.typedItems[ItemHolder.ItemType.valueOf(key)] = item
                    }
                }
            }
        }

        val namedItemsBundle = parcel.readBundle(ParcelableItemHolder::class.java.classLoader)
        if (namedItemsBundle != null) {
            for (key in namedItemsBundle.keySet()) {
                (namedItemsBundle.getParcelable<Parcelable>(key) as SettingsReader?)?.let { item ->
                    namedItems[key] = item
                }
            }
        }
    }

    override fun getLabel(): String? = label

    @Throws(t_2::class)
    fun getTypedItem(type: ItemHolder.ItemType): SettingsReader? = typedItems[type]

    override fun describeContents(): Int = 0

    /**
     * Compares all six fields, including the contents of both maps, so two holders read from the
     * same Parcel data are equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is ParcelableItemHolder
                && header == other.header
                && label == other.label
                && footer == other.footer
                && detail == other.detail
                && typedItems == other.typedItems
                && namedItems == other.namedItems)

    override fun hashCode(): Int = java.util.Objects.hash(header, label, footer, detail, typedItems, namedItems)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        // Each reader field must be null or an instance of the class in its cast. Any other
        // implementation throws ClassCastException here.
        parcel.writeParcelable(header as FourStringParcel?, 0)
        parcel.writeParcelable(footer as StringStringIntParcel?, 0)
        parcel.writeParcelable(detail as IntStringIntStringParcel?, 0)

        val typedItemsBundle = Bundle()
        // Every stored item must be a StringIntParcel, or the cast throws. An entry keyed by a
        // constant is put under that constant's name.
        typedItems.forEach { (type, item) ->
            typedItemsBundle.putParcelable(type.name, item as StringIntParcel)
        }
        parcel.writeBundle(typedItemsBundle)

        val namedItemsBundle = Bundle()
        namedItems.forEach { (name, item) ->
            namedItemsBundle.putParcelable(name, item as StringIntParcel)
        }
        parcel.writeBundle(namedItemsBundle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ParcelableItemHolder> {
            override fun createFromParcel(parcel: Parcel): ParcelableItemHolder =
                ParcelableItemHolder(parcel)

            override fun newArray(size: Int): Array<ParcelableItemHolder?> =
                arrayOfNulls(size)
        }
    }
}
