/*
 * Update information with a flag that defaults to false and a nullable link that defaults to an
 * empty string, exposed through UpdateInfo.
 */
package tormevan.core.data.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import core.data.app.UpdateInfo

@JsonClass(generateAdapter = true)
data class OpenAppImpl(
    @Json(name = "update_required") override val updateRequired: Boolean = false,
    @Json(name = "update_link") override val updateLink: String? = ""
) : UpdateInfo
