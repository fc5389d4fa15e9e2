/*
 * Converts Place to and from JSON objects for Moshi. fromJson collects title, longitude, latitude
 * and token into nullable locals in whatever order the keys arrive and skips unknown keys. It
 * constructs the Place only after the object closes, throwing if any key was null or absent.
 * toJson writes the four keys in the fixed order shown below.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PlaceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Place>() {
    /**
     * These positions are the selectName results: title 0, longitude 1, latitude 2, token 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "longitude",
      "latitude", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Looks up the adapter for primitive double, which longitude and latitude share.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(),
        "longitude")

    public override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Place)") }

    public override fun fromJson(reader: JsonReader): Place {
        reader.beginObject()
        // These locals are Double? so that null can mark a coordinate not yet seen. 0.0 is a valid
        // longitude, so it could not serve as that marker.
        var longitude: Double? = null
        var latitude: Double? = null
        var title: String? = null
        var token: String? = null
        while (reader.hasNext()) {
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
                longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
                  "longitude", reader)
              }
              2 -> {
                latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
                  "latitude", reader)
              }
              3 -> {
                token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
                  reader)
              }
              else -> {
              }
            }
        }
        reader.endObject()
        // For {"title":"Home","latitude":1.5,"token":"t"}, longitude is still null here, and
        // missingProperty names longitude.
        return Place(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: Place?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
