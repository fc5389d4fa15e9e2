/*
 * Converts ScheduledData to and from a JSON object keyed "scheduled_dates", "scheduled_times" and
 * "scheduled_ride_variable_price_message". Each list goes to a Moshi list adapter built from its
 * element type, so every element passes through the ScheduledDate or ScheduledTime adapter.
 * fromJson collects the three values in any key order and skips unknown keys. All three are
 * required: an explicit null throws while it is read, and an absent key throws once the object is
 * closed. toJson always writes all three keys in a fixed order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class ScheduledDataJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledData>() {

    /**
     * The indexes 0, 1 and 2 that selectName returns follow this order and select the when
     * branches below. Reordering the names without also changing the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scheduled_dates", "scheduled_times", "scheduled_ride_variable_price_message")

    private val datesAdapter: JsonAdapter<List<ScheduledDate>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ScheduledDate::class.java),
        emptySet(),
        "dates"
    )

    private val timesAdapter: JsonAdapter<List<ScheduledTime>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ScheduledTime::class.java),
        emptySet(),
        "times"
    )

    private val pricingInfoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pricingInfo")

    override fun fromJson(reader: JsonReader): ScheduledData {
        var dates: List<ScheduledDate>? = null
        var times: List<ScheduledTime>? = null
        var pricingInfo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty JSON array is kept and gives an empty list; only null is rejected.
                0 -> dates = datesAdapter.fromJson(reader) ?: throw unexpectedNull("dates", "scheduled_dates", reader)
                1 -> times = timesAdapter.fromJson(reader) ?: throw unexpectedNull("times", "scheduled_times", reader)
                2 -> pricingInfo = pricingInfoAdapter.fromJson(reader) ?: throw unexpectedNull("pricingInfo", "scheduled_ride_variable_price_message", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // When a key never appeared, each ?: check reports the Kotlin property name together with
        // its JSON key.
        return ScheduledData(
            dates = dates ?: throw missingProperty("dates", "scheduled_dates", reader),
            times = times ?: throw missingProperty("times", "scheduled_times", reader),
            pricingInfo = pricingInfo ?: throw missingProperty("pricingInfo", "scheduled_ride_variable_price_message", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ScheduledData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("scheduled_dates")
        datesAdapter.toJson(writer, value.dates)
        writer.name("scheduled_times")
        timesAdapter.toJson(writer, value.times)
        writer.name("scheduled_ride_variable_price_message")
        pricingInfoAdapter.toJson(writer, value.pricingInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(ScheduledData)") }
}
