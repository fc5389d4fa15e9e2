package tormevan.app.ui.screens.phoneconfirmation

import gj.p_2

/**
 * Every field lacks a default, so each must be present and non-null in the JSON.
 */
@p_2(generateAdapter = true)
data class PhoneConfirmationArgs(
    val isLoginFlow: Boolean,
    val nextSmsCodeResendMillisInFuture: Long,
    val tokenForPhoneVerification: String,
    val countryCallingCode: String,
    val phoneNumber: String,
)
