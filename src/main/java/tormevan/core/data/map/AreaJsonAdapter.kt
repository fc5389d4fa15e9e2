/*
 * Reads and writes Area values as JSON objects with "coordinates" and "type" keys, handing each
 * value to a Moshi adapter that is built once in the constructor. Parsing accepts the keys in any
 * order and skips unknown keys. It rejects either field when it is null or absent, so every
 * returned Area has both values set.
 */
package tormevan.core.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

public class AreaJsonAdapter(moshi: Moshi) : JsonAdapter<Area>() {
  /**
   * The order of names here fixes what selectName returns: 0 for coordinates, 1 for type, -1 for
   * anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coordinates", "type")

  /**
   * The three-level List type uses boxed Double so Moshi can find an element adapter; the final
   * name argument labels this field for Moshi's error reporting.
   */
  private val coordinatesAdapter: JsonAdapter<List<List<List<Double>>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Double::class.javaObjectType))), emptySet(), "coordinates")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Area {
    var coordinates: List<List<List<Double>>>? = null
    var type: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with the reader's path, which is separate from the
        // missing-key check after the loop.
        0 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
        1 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key that never appeared leaves its local null and is reported as missing; a repeated key
    // just overwrites the earlier value.
    return Area(
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Area?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("coordinates")
    // Keys are always written in the same order, coordinates then type, whatever order they were
    // read in.
    coordinatesAdapter.toJson(writer, value.coordinates)

    writer.name("type")
    typeAdapter.toJson(writer, value.type)

    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Area").append(')')
    }
}
