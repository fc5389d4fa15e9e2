/*
 * Parses a hex colour string into a Compose Color and returns the fallback on blank or unparsable
 * input.
 */
package dm

import androidx.compose.ui.graphics.Color

/**
 * A colour of the remote settings (hex, with or without '#': "1E88E5", "#FF1E88E5"), or [fallback]
 * when the setting is missing or not a colour.
 */
fun orBlankPage(fallback: Color, hex: String?): Color {
    if (hex.isNullOrBlank()) return fallback
    return try {
        // Trims the text and keeps exactly one leading '#': " #1E88E5 " becomes "#1E88E5", which
        // parses as fully opaque.
        Color(android.graphics.Color.parseColor("#" + hex.trim().removePrefix("#")))
    } catch (e: IllegalArgumentException) {
        fallback
    }
}
