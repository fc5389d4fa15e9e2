/*
 * Holds an optional status and message, plus a clear_phone_token_session flag that defaults to
 * false; one LoginResult variant.
 */
package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.user.LoginResult

@JsonClass(generateAdapter = true)
data class LoginResponseError(
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "clear_phone_token_session")
    val clearPhoneTokenSession: Boolean = false
) : LoginResult
