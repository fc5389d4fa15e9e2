/*
 * A serializable key-value pair whose value may be absent, defaulting to null.
 */
package com.ixrevan.sns.core.data.model.remote

import kotlinx.serialization.Serializable

@Serializable
data class Metavalue(
    val key: String,
    val value: String? = null
)
