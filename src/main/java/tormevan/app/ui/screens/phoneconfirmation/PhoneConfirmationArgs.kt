/*
 * Arguments for the phone confirmation screen; no property has a default, so the JSON must supply
 * all five.
 */
package tormevan.app.ui.screens.phoneconfirmation

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneConfirmationArgs(
    val isLoginFlow: Boolean,
    val nextSmsCodeResendMillisInFuture: Long,
    val tokenForPhoneVerification: String,
    val countryCallingCode: String,
    val phoneNumber: String,
)
