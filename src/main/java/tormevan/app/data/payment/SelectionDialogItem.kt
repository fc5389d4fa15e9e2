/*
 * One dialog choice: the JSON "key" maps to id and "value" maps to text.
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectionDialogItem(
    @Json(name = "key") val id: String,
    @Json(name = "value") val text: String
)
