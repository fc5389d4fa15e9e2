package tormevan.app.data.user

import app.user.PackStates

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "token" has no default, so it is required when parsing.
 */
@JsonClass(generateAdapter = true)
data class RegisterResponseSuccess(
    @Json(name = "token") val token: String
) : PackStates
