/*
 * Moshi-serializable value holding four optional strings, each null when missing from the JSON.
 */
package tormevan.app.database.support

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TypeData(
    val title: String? = null,
    val url: String? = null,
    val email: String? = null,
    val phone: String? = null
)
