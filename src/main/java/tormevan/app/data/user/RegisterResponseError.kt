/*
 * Failed registration reply; both fields have defaults, so an empty JSON object decodes to a null
 * message and a false flag.
 */
package tormevan.app.data.user

import app.user.RegisterResult

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterResponseError(
    @Json(name = "message") val message: String? = null,
    @Json(name = "clear_phone_token_session") val clearPhoneTokenSession: Boolean = false
) : RegisterResult
