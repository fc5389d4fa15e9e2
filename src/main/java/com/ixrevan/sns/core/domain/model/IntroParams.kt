/*
 * Parcelable holder of a step, scene, optional document type and action flag; writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.ixrevan.sns.core.domain.model

import android.os.Parcel
import android.os.Parcelable

internal data class IntroParams(
        val step: String,
        val scene: String,
        val idDocType: String? = null,
        val isAction: Boolean = false
) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(step)
                parcel.writeString(scene)
                parcel.writeString(idDocType)
                // The flag is written as an int, 1 or 0, because it is read back as nonzero.
                parcel.writeInt(if (isAction) 1 else 0)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<IntroParams> {
                override fun createFromParcel(parcel: Parcel): IntroParams {
                        // Reads fields in write order; step and scene are asserted non-null, so a
                        // null in either throws, while idDocType may stay null.
                        return IntroParams(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readInt() != 0
                        )
                }

                override fun newArray(size: Int): Array<IntroParams?> {
                        return arrayOfNulls(size)
                }
        }

}
