/*
 * Carries one required email string, mapped to the JSON key email.
 */
package tormevan.app.data.support

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailTypeData(
    @Json(name = "email") val email: String
)
