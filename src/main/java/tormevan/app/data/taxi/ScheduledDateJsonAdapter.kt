/*
 * Maps ScheduledDate to a JSON object with "formatted_date" and "date" and back, with one String
 * adapter for both fields. fromJson reads the keys in any order and skips others. It throws if
 * either value is null or missing. toJson writes title, then value, under those keys.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class ScheduledDateJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledDate>() {

    private val options: JsonReader.Options = JsonReader.Options.of("formatted_date", "date")

    /**
     * One adapter serves both properties, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): ScheduledDate {
        var title: String? = null
        var value: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is formatted_date and index 1 is date, in the order given to Options.of
                // above.
                0 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "formatted_date", reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__", "date", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ScheduledDate(
            title = title ?: throw missingProperty("title", "formatted_date", reader),
            value = value ?: throw missingProperty("value__", "date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ScheduledDate?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("formatted_date")
        stringAdapter.toJson(writer, value.title)
        writer.name("date")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(ScheduledDate)") }
}
