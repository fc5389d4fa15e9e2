/*
 * Holds badge text, its text and background colors, and an optional icon.
 */
package app.sharing.coroutines

import androidx.compose.ui.graphics.Color

data class BottomBadge(
    val text: String,
    val textColor: Color,
    val bgColor: Color,
    val icon: Int?
)
