/*
 * Holds the three shared fields privately and exposes them through BaseReader's getters.
 */
package app.settings.api

import android.os.Parcel
import android.os.Parcelable

/**
 * What every settings parcel carries (BaseReader: name, priority, description). A subclass's
 * parcel constructor reads these first and its writeToParcel writes them first (super call), then
 * its own fields follow.
 */
abstract class BaseSettingsParcel : BaseReader, Parcelable {
    private var name: String? = null
    private var priority: Int = 0
    private var description: String? = null

    /**
     * Leaves name and description null and priority 0.
     */
    constructor()

    /**
     * Reads string, int, string in the same order writeToParcel writes them; changing one order
     * without the other misreads every later field.
     */
    constructor(parcel: Parcel) {
        name = parcel.readString()
        priority = parcel.readInt()
        description = parcel.readString()
    }

    override fun getName(): String? = name
    override fun getPriority(): Int = priority
    override fun getDescription(): String? = description

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(priority)
        parcel.writeString(description)
    }
}
