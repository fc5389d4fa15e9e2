/*
 * Serializable visibility enum encoded as "visible" or "hidden". Each constant's value repeats its
 * serial name.
 */
package com.ixrevan.sns.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixrevan.sns.core.data.model.SNSMessage.ClientMessage.UserVisibilityState.Visibility")
enum class `SNSMessage$ClientMessage$UserVisibilityState$Visibility`(val value: String) {
    @SerialName("visible")
    VISIBLE("visible"),
    @SerialName("hidden")
    HIDDEN("hidden");
}
