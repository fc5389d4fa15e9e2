package tormevan.app.ui.screens.belmetra

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Moshi adapter for [BelmeTraArgs] (what Moshi's code generation writes for the class). */
class BelmeTraArgsJsonAdapter(moshi: Moshi) : JsonAdapter<BelmeTraArgs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subtitleLocalizationKey")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "subtitleLocalizationKey")

    override fun toString(): String = "GeneratedJsonAdapter(BelmeTraArgs)"

    override fun fromJson(reader: JsonReader): BelmeTraArgs {
        var subtitleLocalizationKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> subtitleLocalizationKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("subtitleLocalizationKey", "subtitleLocalizationKey", reader)
            }
        }
        reader.endObject()
        return BelmeTraArgs(
            subtitleLocalizationKey = subtitleLocalizationKey
                ?: throw Util.missingProperty("subtitleLocalizationKey", "subtitleLocalizationKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BelmeTraArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitleLocalizationKey")
        stringAdapter.toJson(writer, value_.subtitleLocalizationKey)
        writer.endObject()
    }
}
