/*
 * Reads and writes SelectionDialogItem as a JSON object with the string fields "key" and "value".
 * fromJson loops over the names and fills two nullable locals, building the item only after
 * endObject, so the fields may arrive in any order. toJson always writes "key" first, then
 * "value". One stringAdapter serves both fields.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SelectionDialogItemJsonAdapter(moshi: Moshi) : JsonAdapter<SelectionDialogItem>() {
  /**
   * The order here fixes the indices used in fromJson: 0 for "key" and 1 for "value".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): SelectionDialogItem {
    var id: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, and the error names both the Kotlin property and
        // the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "key", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"key":"a"} leaves text null, so missingProperty throws for "value".
    return SelectionDialogItem(
        id = id ?: throw Util.missingProperty("id", "key", reader),
        text = text ?: throw Util.missingProperty("text", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SelectionDialogItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value.id)
    writer.name("value")
    stringAdapter.toJson(writer, value.text)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SelectionDialogItem").append(')') }
}
