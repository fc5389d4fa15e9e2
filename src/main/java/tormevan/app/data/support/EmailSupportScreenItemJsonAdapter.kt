/*
 * Reads and writes EmailSupportScreenItem as a JSON object keyed title, icon, iconTint, type and
 * data. fromJson makes one pass over the keys in any order and routes each matched value to the
 * string, type or data sub-adapter. It skips unknown keys and checks that all five keys were seen
 * only after endObject. toJson emits the five keys in a fixed order through the same sub-adapters.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import support.SupportScreenItemType

class EmailSupportScreenItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmailSupportScreenItem>() {
    /**
     * The index order must match the when branches 0 to 4 in fromJson; a key dropped from this
     * list is silently skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "icon",
        "iconTint",
        "type",
        "data"
    )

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
    /**
     * Hands the nested object to the adapter Moshi provides for EmailTypeData, whose rules decide
     * which inner fields are required.
     */
    private val dataAdapter: JsonAdapter<EmailTypeData> = moshi.adapter(
        EmailTypeData::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): EmailSupportScreenItem {
        reader.beginObject()
        var title: String? = null
        var icon: String? = null
        var iconTint: String? = null
        var type: SupportScreenItemType? = null
        var data: EmailTypeData? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Each unknown key and its whole value, nested objects included, is consumed
                    // so the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("title", "title", reader)
                }

                1 -> {
                    icon = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("icon", "icon", reader)
                }

                2 -> {
                    iconTint = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("iconTint", "iconTint", reader)
                }

                3 -> {
                    type = typeAdapter.fromJson(reader)
                        ?: throw unexpectedNull("type", "type", reader)
                }

                // A data key holding null fails here; a data object that the EmailTypeData adapter
                // rejects fails inside that call.
                4 -> {
                    data = dataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("data_", "data", reader)
                }
            }
        }
        reader.endObject()

        // Missing keys are checked in argument order, so the first absent one names the error; for
        // example, icon is reported before data.
        return EmailSupportScreenItem(
            title = title ?: throw missingProperty("title", "title", reader),
            icon = icon ?: throw missingProperty("icon", "icon", reader),
            iconTint = iconTint ?: throw missingProperty("iconTint", "iconTint", reader),
            type = type ?: throw missingProperty("type", "type", reader),
            data = data ?: throw missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: EmailSupportScreenItem?) {
        // A null item throws instead of writing a JSON null; wrapping with nullSafe() is how to
        // allow it.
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
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EmailSupportScreenItem)"
}
