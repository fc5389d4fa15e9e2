/*
 * Holds a dialog title and its list of choices, read from the JSON keys "title" and "options".
 */
package tormevan.app.data.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectionDialog(
    @Json(name = "title") val title: String,
    @Json(name = "options") val items: List<SelectionDialogItem>
)
