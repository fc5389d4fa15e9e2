/*
 * Converts Coordinates to and from a JSON object with longitude and latitude numbers, using one
 * Double adapter for both fields. Both keys are required when reading, even though the class
 * declares 0.0 defaults. A missing key therefore throws instead of falling back to zero.
 */
package tormevan.core.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class CoordinatesJsonAdapter(moshi: Moshi) : JsonAdapter<Coordinates>() {
  private val options: JsonReader.Options = JsonReader.Options.of("longitude", "latitude")

  /**
   * One shared adapter serves both fields; the "longitude" argument only labels the lookup.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "longitude")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Coordinates {
    var longitude: Double? = null
    var latitude: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Boxed Double? locals keep a key that never appeared apart from a real 0.0, and an
        // explicit null fails immediately.
        0 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
            "longitude", reader)
        1 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
            "latitude", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Named arguments are always passed here, so the constructor's defaults are never used on this
    // path.
    return Coordinates(
        longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Coordinates?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("longitude")
    // Longitude is written first, although reading accepts the two keys in either order.
    doubleAdapter.toJson(writer, value.longitude)

    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)

    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Coordinates").append(')')
    }
}
