/*
 * Holds the single required token string read from JSON; one LoginResult variant.
 */
package tormevan.app.data.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.user.LoginResult

@JsonClass(generateAdapter = true)
data class LoginResponseSuccess(
    @Json(name = "token")
    val token: String
) : LoginResult
