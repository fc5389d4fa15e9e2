/*
 * Moshi adapter for WebViewArgs that reads fields into locals, builds the value only after the
 * object closes, and writes link then title.
 */
package tormevan.app.ui.screens.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WebViewArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WebViewArgs>() {
  /**
   * selectName returns 0 for link, 1 for title and -1 for any other name, which is skipped with
   * its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("link", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  public override fun fromJson(reader: JsonReader): WebViewArgs {
    var link: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for link throws unexpectedNull; a repeated key keeps the last value read.
        0 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only after endObject, so a missing field throws missingProperty, link
    // being checked first.
    return WebViewArgs(
        link = link ?: throw Util.missingProperty("link", "link", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: WebViewArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(WebViewArgs)"
}
