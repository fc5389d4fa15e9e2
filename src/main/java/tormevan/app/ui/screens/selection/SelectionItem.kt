/*
 * One selectable choice, an id paired with display text, serialized through Moshi.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true)
data class SelectionItem(
    val id:String,
    val text:String
)
