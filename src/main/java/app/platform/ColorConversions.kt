package app.platform

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * Compose colour conversions that Java reaches only through the value-class API.
 */
object ColorConversions {
    /** A packed Compose Color as an ARGB int, converted to sRGB first. */
    @JvmStatic
    fun h(color: Long): Int = Color(color.toULong()).toArgb()
}
