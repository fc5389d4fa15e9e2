/*
 * Converts AvailableCarsBody to and from JSON with four required keys. Reading stores each known
 * value in a nullable local and skips unknown keys. Once the object closes, it builds the body and
 * throws if any key never appeared. No property has a default, so the plain constructor always
 * runs. Writing emits the four keys in the same order.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AvailableCarsBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvailableCarsBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pick_up_location",
      "return_location", "pick_up_date", "return_date")

  /**
   * One adapter serves both location ids, and stringAdapter likewise serves both dates.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "pickupLocation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pickupDate")

  /**
   * A repeated key overwrites the earlier value, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): AvailableCarsBody {
    var pickupLocation: Int? = null
    var returnLocation: Int? = null
    var pickupDate: String? = null
    var returnDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pickupLocation = intAdapter.fromJson(reader)
          if (pickupLocation == null) {
            // A JSON null fails at once, and the error names both the Kotlin property and the JSON
            // key.
            throw Util.unexpectedNull("pickupLocation", "pick_up_location", reader)
          }
        }
        1 -> {
          returnLocation = intAdapter.fromJson(reader)
          if (returnLocation == null) {
            throw Util.unexpectedNull("returnLocation", "return_location", reader)
          }
        }
        2 -> {
          pickupDate = stringAdapter.fromJson(reader)
          if (pickupDate == null) {
            throw Util.unexpectedNull("pickupDate", "pick_up_date", reader)
          }
        }
        3 -> {
          returnDate = stringAdapter.fromJson(reader)
          if (returnDate == null) {
            throw Util.unexpectedNull("returnDate", "return_date", reader)
          }
        }
        else -> {

        }
      }
    }
    reader.endObject()
    // An absent key leaves its local null, so the elvis throws missingProperty; for example, a
    // body without return_date fails only after the whole object has been read.
    return AvailableCarsBody(
      pickupLocation = pickupLocation ?: throw Util.missingProperty("pickupLocation",
          "pick_up_location", reader),
      returnLocation = returnLocation ?: throw Util.missingProperty("returnLocation",
          "return_location", reader),
      pickupDate = pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
      returnDate = returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader)
    )
  }

  /**
   * Null input throws, and the message points callers to nullSafe for nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: AvailableCarsBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pick_up_location")
    intAdapter.toJson(writer, value_.pickupLocation)
    writer.name("return_location")
    intAdapter.toJson(writer, value_.returnLocation)
    writer.name("pick_up_date")
    stringAdapter.toJson(writer, value_.pickupDate)
    writer.name("return_date")
    stringAdapter.toJson(writer, value_.returnDate)
    writer.endObject()
  }

  /**
   * A capacity of 39 fits the 21 + 17 + 1 characters appended.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AvailableCarsBody").append(')') }
}
