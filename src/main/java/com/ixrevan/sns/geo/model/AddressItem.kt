/*
 * Pairs a form field with its entered text, parcelable so it can travel in a Bundle.
 */
package com.ixrevan.sns.geo.model

import android.os.Parcelable
import com.ixrevan.sns.core.data.model.FormField
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AddressItem(
    val field: FormField,
    val value: String,
) : Parcelable
