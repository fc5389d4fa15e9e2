/*
 * Successful registration reply; token has no default, so JSON without it fails to decode.
 */
package tormevan.app.data.user

import app.user.RegisterResult

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterResponseSuccess(
    @Json(name = "token") val token: String
) : RegisterResult
