/*
 * Bundles optional label, hint and example text with an optional TinInfo.
 */
package com.ixrevan.sns.domain

import com.ixrevan.sns.core.data.model.remote.TinInfo

data class Tin(
    val label: CharSequence?,
    val tinInfo: TinInfo?,
    val hint: CharSequence?,
    val example: CharSequence?
)
