/*
 * Immutable list entry pairing an id and text with a click callback.
 */
package app.ui.components

data class ClickableListItem(val id: String, override val text: String, val onClick: () -> Unit) : TextProvider
