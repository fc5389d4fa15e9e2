/*
 * Moshi adapter that reads and writes CarListArgs as a JSON object with six fixed keys. fromJson
 * matches each key against the options table and decodes its value with the delegate adapter for
 * its type. It builds the data class only after the whole object is read. toJson writes the keys
 * in the same order. Every field is required and non-null: a JSON null or a missing key throws
 * JsonDataException naming the field, while unknown keys are skipped.
 */
package tormevan.app.ui.screens.rentalcarlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.app.data.rent.AvailableCarsResponse

class CarListArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarListArgs>() {
    /**
     * The position of each name is the index selectName returns in fromJson, so this order must
     * match the when branches (0 = availableCarsResponse through 5 = selectedAddons).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("availableCarsResponse",
        "startZoneId", "endZoneId", "startDate", "endDate", "selectedAddons")

    private val availableCarsResponseAdapter: JsonAdapter<AvailableCarsResponse> =
        moshi.adapter(AvailableCarsResponse::class.java, emptySet(), "availableCarsResponse")

    /**
     * Shared by startZoneId and endZoneId; stringAdapter is likewise shared by both dates.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "startZoneId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "startDate")

    /**
     * The element type is the boxed Integer class because a generic type argument cannot be a
     * primitive int.
     */
    private val selectedAddonsAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Int::class.javaObjectType), emptySet(), "selectedAddons")

    override fun toString(): String = "GeneratedJsonAdapter(CarListArgs)"

    override fun fromJson(reader: JsonReader): CarListArgs {
        // Every field starts as null so that, after the loop, an absent key can be told apart from
        // one that was read.
        var availableCarsResponse: AvailableCarsResponse? = null
        var startZoneId: Int? = null
        var endZoneId: Int? = null
        var startDate: String? = null
        var endDate: String? = null
        var selectedAddons: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that is read twice overwrites the earlier value; null values fail right here,
            // before the object ends.
            when (reader.selectName(options)) {
                0 -> availableCarsResponse = availableCarsResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("availableCarsResponse",
                                "availableCarsResponse", reader)
                1 -> startZoneId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startZoneId", "startZoneId", reader)
                2 -> endZoneId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endZoneId", "endZoneId", reader)
                3 -> startDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                4 -> endDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                5 -> selectedAddons = selectedAddonsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("selectedAddons", "selectedAddons", reader)
                -1 -> {
                    // Unknown keys give -1; skipping both name and value keeps the reader aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here was never in the object. For example, a payload without endDate
        // fails with a missing-property error instead of getting a default.
        return CarListArgs(
                availableCarsResponse = availableCarsResponse ?: throw Util.missingProperty(
                        "availableCarsResponse", "availableCarsResponse", reader),
                startZoneId = startZoneId ?: throw Util.missingProperty("startZoneId",
                        "startZoneId", reader),
                endZoneId = endZoneId ?: throw Util.missingProperty("endZoneId", "endZoneId",
                        reader),
                startDate = startDate ?: throw Util.missingProperty("startDate", "startDate",
                        reader),
                endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
                selectedAddons = selectedAddons ?: throw Util.missingProperty("selectedAddons",
                        "selectedAddons", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CarListArgs?) {
        // Writing requires a value; a nullable CarListArgs has to go through a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table.
        writer.beginObject()
        writer.name("availableCarsResponse")
        availableCarsResponseAdapter.toJson(writer, value.availableCarsResponse)
        writer.name("startZoneId")
        intAdapter.toJson(writer, value.startZoneId)
        writer.name("endZoneId")
        intAdapter.toJson(writer, value.endZoneId)
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("selectedAddons")
        selectedAddonsAdapter.toJson(writer, value.selectedAddons)
        writer.endObject()
    }
}
