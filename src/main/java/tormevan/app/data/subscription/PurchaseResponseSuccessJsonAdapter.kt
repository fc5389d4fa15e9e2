/*
 * Reads and writes PurchaseResponseSuccess as a JSON object with one required integer key,
 * "status". The int adapter comes from Moshi. Unknown keys are skipped. A null or missing "status"
 * throws, naming both the property and the key. toJson writes the status back under the same key.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseResponseSuccessJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseResponseSuccess>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  /**
   * Because the adapter is built from the primitive int type, a JSON null only reaches this code
   * through the elvis throw below.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): PurchaseResponseSuccess {
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "status" key is read again, and the last value wins.
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} passes the loop without error and fails only here, with missingProperty
    // for "status".
    return PurchaseResponseSuccess(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseResponseSuccess?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity is 45, which is 21 + 23 + 1 characters for the prefix, "PurchaseResponseSuccess"
   * and ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PurchaseResponseSuccess").append(')') }
}
