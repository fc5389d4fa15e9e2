/*
 * Maps SelectionDialog to and from a JSON object holding a "title" string and an "options" array.
 * The title goes through stringAdapter. The array goes through itemsAdapter, a list adapter Moshi
 * resolves for SelectionDialogItem, so each element follows that element type's own adapter rules.
 * fromJson collects both values before constructing, and toJson writes the title before the
 * options.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SelectionDialogJsonAdapter(moshi: Moshi) : JsonAdapter<SelectionDialog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * Types.newParameterizedType describes List<SelectionDialogItem>, so Moshi can resolve a list
   * adapter for that element type.
   */
  private val itemsAdapter: JsonAdapter<List<SelectionDialogItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelectionDialogItem::class.java),
      emptySet(), "items")

  override fun fromJson(reader: JsonReader): SelectionDialog {
    var title: String? = null
    var items: List<SelectionDialogItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // A JSON null for "options" fails. An empty array [] is accepted and gives an empty list.
        1 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "options",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelectionDialog(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        items = items ?: throw Util.missingProperty("items", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SelectionDialog?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("options")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SelectionDialog").append(')') }
}
