/*
 * Maps TaxiWhereToGoArgs to and from a one-field JSON object such as {"maxExtraWaypoints":2},
 * using Moshi's Int adapter for the number. fromJson skips unknown names, rejects a JSON null and
 * throws after the object if the field never appeared. toJson throws on a null value.
 */
package tormevan.app.ui.screens.taxiwheretogo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxiWhereToGoArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaxiWhereToGoArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("maxExtraWaypoints")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxExtraWaypoints")

  override fun fromJson(reader: JsonReader): TaxiWhereToGoArgs {
    var maxExtraWaypoints: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated name overwrites the earlier value, so
        // {"maxExtraWaypoints":1,"maxExtraWaypoints":3} yields 3.
        0 -> maxExtraWaypoints = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("maxExtraWaypoints", "maxExtraWaypoints", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is detected only here, after the whole object has been read; an empty object {}
    // throws a missing-property error.
    return TaxiWhereToGoArgs(
        maxExtraWaypoints = maxExtraWaypoints ?:
            throw Util.missingProperty("maxExtraWaypoints", "maxExtraWaypoints", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TaxiWhereToGoArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxExtraWaypoints")
    intAdapter.toJson(writer, value_.maxExtraWaypoints)
    writer.endObject()
  }

  /**
   * The capacity 39 equals the length of the returned text, so the builder never has to grow.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TaxiWhereToGoArgs").append(')')
    }
}
