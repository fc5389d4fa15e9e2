/*
 * Reads and writes ChatSupportScreenItem as a JSON object with the keys title, icon, iconTint and
 * type. fromJson reads the keys in any order, matches them by index against options and skips
 * unknown ones. It throws JsonDataException at once for a null value, or after endObject for an
 * absent key. toJson writes the four keys in a fixed order and refuses a null item. A "data" key
 * in the input is treated as unknown and skipped.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import support.SupportScreenItemType

class ChatSupportScreenItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChatSupportScreenItem>() {
    /**
     * This order fixes the indices 0 to 3 handled in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "icon",
        "iconTint",
        "type"
    )

    /**
     * One string adapter serves title, icon and iconTint.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    private val typeAdapter: JsonAdapter<SupportScreenItemType> = moshi.adapter(
        SupportScreenItemType::class.java,
        emptySet(),
        "type"
    )

    override fun fromJson(reader: JsonReader): ChatSupportScreenItem {
        reader.beginObject()
        var title: String? = null
        var icon: String? = null
        var iconTint: String? = null
        var type: SupportScreenItemType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Неизвестное поле – пропускаем
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null here throws with the reader's path; a repeated title overwrites the
                    // earlier one.
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                }
                1 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw unexpectedNull("icon", "icon", reader)
                }
                2 -> {
                    iconTint = stringAdapter.fromJson(reader) ?: throw unexpectedNull("iconTint", "iconTint", reader)
                }
                3 -> {
                    type = typeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                }
            }
        }
        reader.endObject()

        // Absent keys surface here, each reported with its property and JSON name. Arguments are
        // checked in order, so an object lacking iconTint fails on iconTint even if type is also
        // missing.
        return ChatSupportScreenItem(
            title = title ?: throw missingProperty("title", "title", reader),
            icon = icon ?: throw missingProperty("icon", "icon", reader),
            iconTint = iconTint ?: throw missingProperty("iconTint", "iconTint", reader),
            type = type ?: throw missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ChatSupportScreenItem?) {
        // Null items are refused; wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("iconTint")
        stringAdapter.toJson(writer, value.iconTint)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChatSupportScreenItem)"
}
