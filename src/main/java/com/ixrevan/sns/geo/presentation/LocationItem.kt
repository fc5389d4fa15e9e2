/*
 * One location field with its value and its title, hint and error texts, all nullable.
 */
package com.ixrevan.sns.geo.presentation

import com.ixrevan.sns.core.data.model.FormField

internal data class LocationItem(
    val field: FormField,
    val value: CharSequence?,
    val title: CharSequence?,
    val hint: CharSequence?,
    val error: CharSequence?,
)
