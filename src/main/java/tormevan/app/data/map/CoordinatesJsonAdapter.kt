/*
 * Reads and writes Coordinates as a JSON object whose "latitude" and "longitude" keys are both
 * required. No property has a default, so fromJson calls the constructor directly with no mask or
 * reflection, and toJson writes both keys.
 */
package tormevan.app.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<Coordinates>() {

  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  /**
   * One primitive double adapter reads and writes both fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
      "latitude")

  override fun toString(): String = "GeneratedJsonAdapter(Coordinates)"

  override fun fromJson(reader: JsonReader): Coordinates {
    // Nullable holders let an absent key be reported after the object closes. For example,
    // {"latitude": 1.5} fails with missingProperty for longitude.
    var latitude: Double? = null
    var longitude: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null fails here at once, while unknown keys were skipped in the branch above.
        0 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        1 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
      }
    }
    reader.endObject()
    return Coordinates(
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader))
  }

  override fun toJson(writer: JsonWriter, value: Coordinates?) {
    // A null object is rejected; wrap this adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }
}
