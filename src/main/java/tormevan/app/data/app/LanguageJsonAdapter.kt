/*
 * Reads and writes Language as a JSON object with the keys code and name, using one string adapter
 * for both. fromJson keeps each matched value in a local, skips any other key with its value, and
 * builds the Language after the object closes. It throws when a key is absent or holds null.
 * toJson writes code, then name.
 */
package tormevan.app.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LanguageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Language>() {

    /**
     * Index 0 is code and 1 is name in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "code"
    )

    override fun fromJson(reader: JsonReader): Language {
        var code: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws immediately, while a duplicate key keeps the last value.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code":"en"} reads through but throws here because name is missing.
        return Language(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Language?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 30 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Language)") }
}
