/*
 * Converts PlaceSuggestion to and from JSON objects for Moshi, with the same flow as the Place
 * adapter plus a subtitle key. fromJson keeps each of the five values in a nullable local as keys
 * arrive in any order, skips unknown keys, then checks for absent values once the object closes.
 * toJson always emits title, subtitle, longitude, latitude and token, in that order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PlaceSuggestionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlaceSuggestion>() {
    /**
     * Index order is title 0, subtitle 1, longitude 2, latitude 3, token 4. The when branches
     * below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle",
      "longitude", "latitude", "token")

    /**
     * Serves title, subtitle and token alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(),
        "longitude")

    public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(PlaceSuggestion)") }

    public override fun fromJson(reader: JsonReader): PlaceSuggestion {
        reader.beginObject()
        var title: String? = null
        var subtitle: String? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var token: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, such as an extra "distance" field,
            // and that key is skipped along with its value.
            when (reader.selectName(options)) {
              -1 -> {
                reader.skipName()
                reader.skipValue()
              }
              0 -> {
                title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                  reader)
              }
              1 -> {
                subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
                  "subtitle", reader)
              }
              2 -> {
                // A repeated longitude key overwrites the earlier value, so the last one wins.
                longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                  "longitude", reader)
              }
              3 -> {
                latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                  "latitude", reader)
              }
              4 -> {
                token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                  reader)
              }
              else -> {
              }
            }
        }
        reader.endObject()
        // The checks run in argument order, so an object missing both subtitle and token reports
        // subtitle first.
        return PlaceSuggestion(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: PlaceSuggestion?) {
        // A null value is rejected outright. Wrap the adapter with nullSafe to write JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
