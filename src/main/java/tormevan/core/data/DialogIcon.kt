/*
 * Models a dialog icon as one of four variants: an emoji drawn as text, an Int resource id, an
 * image URL, or an unknown marker with no data. Each of the three data variants carries a type
 * string that defaults to its own tag, and its size defaults to 40.
 */
package tormevan.core.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

sealed interface DialogIcon {
    @JsonClass(generateAdapter = true)
    data class EmojiDialogIcon(
        @param:Json(name = "type")
        val type: String = "EMOJI",
        @param:Json(name = "text")
        val text: String,
        @param:Json(name = "font_size")
        val fontSize: Int = 40
    ) : DialogIcon

    @JsonClass(generateAdapter = true)
    data class ResDialogIcon(
        @param:Json(name = "type")
        val type: String = "RES",
        @param:Json(name = "res_id")
        val resId: Int,
        @param:Json(name = "width")
        val width: Int = 40,
        @param:Json(name = "height")
        val height: Int = 40
    ) : DialogIcon

    /**
     * Holds no fields and, unlike the other variants, has no JsonClass annotation.
     */
    data object UnknownDialogIcon : DialogIcon

    @JsonClass(generateAdapter = true)
    data class UrlDialogIcon(
        @param:Json(name = "type")
        val type: String = "URL",
        @param:Json(name = "url")
        val url: String,
        @param:Json(name = "width")
        val width: Int = 40,
        @param:Json(name = "height")
        val height: Int = 40
    ) : DialogIcon
}
