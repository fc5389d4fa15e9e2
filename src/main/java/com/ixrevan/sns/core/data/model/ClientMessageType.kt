/*
 * Serializable enum of client message types. Each constant's SerialName matches its value string.
 * The enum's own SerialName sets a dotted descriptor name that differs from the Kotlin identifier.
 */
package com.ixrevan.sns.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixrevan.sns.core.data.model.SNSMessage.ClientMessage.Type")
enum class `SNSMessage$ClientMessage$Type`(val value: String) {

    @SerialName("userVisibilityState")
    USER_VISIBILITY_STATE("userVisibilityState"),

    @SerialName("screenshotMade")
    SCREENSHOT_MADE("screenshotMade"),

    @SerialName("couldNotMakeScreenshot")
    COULD_NOT_MAKE_SCREENSHOT("couldNotMakeScreenshot"),

    @SerialName("verifyMobilePhoneTanSuccess")
    VERIFY_MOBILE_PHONE_TAN_SUCCESS("verifyMobilePhoneTanSuccess"),

    @SerialName("cancelVerifyMobilePhoneTan")
    CANCEL_VERIFY_MOBILE_PHONE_TAN("cancelVerifyMobilePhoneTan"),

    @SerialName("verifyMobilePhoneTanRequested")
    VERIFY_MOBILE_PHONE_TAN_REQUESTED("verifyMobilePhoneTanRequested"),

    @SerialName("verifyMobilePhoneTanRetryCode")
    VERIFY_MOBILE_PHONE_TAN_RETRY_CODE("verifyMobilePhoneTanRetryCode");
}
