/*
 * Converts WebTypeData to and from a JSON object with url and title keys, both decoded by the one
 * String adapter fetched from Moshi. A null value for either key throws during the scan, and an
 * absent key throws when the object is built after endObject.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class WebTypeDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WebTypeData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  public override fun fromJson(reader: JsonReader): WebTypeData {
    var url: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"title":"a","x":1,"url":"b"} yields index 1, then -1 and a skip, then 0.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> url = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("url", "url", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
      }
    }
    reader.endObject()
    return WebTypeData(
      url = url ?: throw com.squareup.moshi.internal.Util.missingProperty("url", "url", reader),
      title = title ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebTypeData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written url first, then title, whatever the input order was.
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * Capacity 33 is 21 + 11 + 1.
   */
  public override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("WebTypeData").append(')') }
}
