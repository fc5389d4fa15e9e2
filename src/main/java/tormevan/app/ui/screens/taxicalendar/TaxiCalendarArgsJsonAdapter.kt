/*
 * Converts TaxiCalendarArgs to and from a JSON object with Moshi's streaming reader and writer.
 * fromJson reads the fields in any order into local variables, choosing each by its position in
 * options, and builds the object once the JSON object closes. toJson writes all four names in a
 * fixed order. The two list fields go through adapters for parameterized List types, obtained from
 * the Moshi instance at construction. Both optional strings share one nullable String adapter.
 */
package tormevan.app.ui.screens.taxicalendar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.app.data.taxi.ScheduledDate
import tormevan.app.data.taxi.ScheduledTime

class TaxiCalendarArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TaxiCalendarArgs>() {
    /**
     * The position of each name here is the case number selectName returns in fromJson, so
     * reordering these names means changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dates", "times", "selectedDate",
            "selectedTime")

    private val datesAdapter: JsonAdapter<List<ScheduledDate>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledDate::class.java),
            emptySet(), "dates")

    private val timesAdapter: JsonAdapter<List<ScheduledTime>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledTime::class.java,
            ), emptySet(), "times")

    /**
     * Shared by selectedDate and selectedTime; the field name passed is the one Moshi reports in
     * its errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "selectedDate")

    override fun fromJson(reader: JsonReader): TaxiCalendarArgs {
        var dates: List<ScheduledDate>? = null
        var times: List<ScheduledTime>? = null
        var selectedDate: String? = null
        var selectedTime: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for dates or times is rejected at once, while the two
                // strings below accept null.
                0 -> dates = datesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dates",
                "dates", reader)

                1 -> times = timesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times",
                "times", reader)

                2 -> selectedDate = nullableStringAdapter.fromJson(reader)
                3 -> selectedTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names give -1; both the name and its whole value, nested or not, are
                    // skipped, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object leaves its variable null. A missing dates or times throws,
        // while a missing selection stays null. If a key repeats, the last value read wins.
        return TaxiCalendarArgs(
            dates = dates ?: throw Util.missingProperty("dates", "dates", reader),
            times = times ?: throw Util.missingProperty("times", "times", reader),
            selectedDate = selectedDate,
            selectedTime = selectedTime,
        )
    }

    override fun toJson(writer: JsonWriter, `value`: TaxiCalendarArgs?) {
        // The adapter itself takes no null; callers that need null handling wrap it with
        // nullSafe().
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dates")
        datesAdapter.toJson(writer, `value`.dates)
        writer.name("times")
        timesAdapter.toJson(writer, `value`.times)
        writer.name("selectedDate")
        nullableStringAdapter.toJson(writer, `value`.selectedDate)
        writer.name("selectedTime")
        nullableStringAdapter.toJson(writer, `value`.selectedTime)
        writer.endObject()
    }

    /**
     * The capacity of 38 is exactly the length of the fixed label.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(TaxiCalendarArgs)") }
}
