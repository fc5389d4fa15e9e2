/*
 * Holds one Moshi adapter factory that picks the DialogIcon subclass from the "type" field of the
 * JSON object.
 */
package core.network.interceptors

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import tormevan.core.data.DialogIcon

/**
 * Reads the `message_icon` of an error body (ErrorResponse) by its "type": EMOJI, RES or URL;
 * an unknown type reads as [DialogIcon.UnknownDialogIcon].
 */
object DialogIconAdapters {
    /**
     * Labels match case-sensitively: {"type":"EMOJI"} reads an EmojiDialogIcon, while
     * {"type":"emoji"} gives UnknownDialogIcon. An object with no "type" field at all still fails
     * to parse.
     */
    @JvmField
    val factory: PolymorphicJsonAdapterFactory<DialogIcon> =
        PolymorphicJsonAdapterFactory.of(DialogIcon::class.java, "type")
            .withSubtype(DialogIcon.EmojiDialogIcon::class.java, "EMOJI")
            .withSubtype(DialogIcon.ResDialogIcon::class.java, "RES")
            .withSubtype(DialogIcon.UrlDialogIcon::class.java, "URL")
            .withDefaultValue(DialogIcon.UnknownDialogIcon)
}
