/*
 * Converts TaxiDriverInfoResponse to and from JSON, handing the info_items array to a list adapter
 * that Moshi builds for List<InfoItem>. fromJson reads one object, ignores unknown keys and
 * requires info_items, which has no default to fall back on. toJson writes the list under the same
 * key.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TaxiDriverInfoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaxiDriverInfoResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("info_items")

  private val listOfInfoItemAdapter: JsonAdapter<List<InfoItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, InfoItem::class.java), emptySet(), "infoItems")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TaxiDriverInfoResponse").append(')') }

  override fun fromJson(reader: JsonReader): TaxiDriverInfoResponse {
    var infoItems: List<InfoItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for info_items throws here, and an absent key throws later at the
          // constructor call. An empty array is therefore the only accepted way to send no items.
          infoItems = listOfInfoItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoItems",
              "info_items", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TaxiDriverInfoResponse(
      infoItems = infoItems ?: throw Util.missingProperty("infoItems", "info_items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TaxiDriverInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("info_items")
    listOfInfoItemAdapter.toJson(writer, value_.infoItems)
    writer.endObject()
  }
}
