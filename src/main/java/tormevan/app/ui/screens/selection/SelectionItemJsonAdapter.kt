/*
 * Reads and writes SelectionItem as a JSON object with the keys id and text. Both properties share
 * one String adapter. fromJson accepts the keys in any order, skips unknown entries, and
 * constructs the item only after endObject.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SelectionItemJsonAdapter(moshi: Moshi) : JsonAdapter<SelectionItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

  /**
   * One adapter serves both fields because both are non-null Strings; the last argument only names
   * the property when Moshi reports a failure.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SelectionItem").append(')') }

  override fun fromJson(reader: JsonReader): SelectionItem {
    var id: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected here immediately, whereas an absent key only fails when the item
        // is built below.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, so the next hasNext
          // sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelectionItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SelectionItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }
}
