/*
 * Holds the selection screen's title and choices, read and written as JSON by Moshi.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectionArgs(
    val title:String,
    val items:List<SelectionItem>
)
