/*
 * Converts SelectionArgs to and from a JSON object with Moshi. The title goes through a String
 * adapter, and the items go through a List adapter that Moshi resolves for SelectionItem. fromJson
 * takes keys in any order into nullable locals and builds the object only after endObject. An
 * explicit JSON null fails at once, while an absent key fails only at construction. toJson writes
 * title, then items.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SelectionArgsJsonAdapter(moshi: Moshi) : JsonAdapter<SelectionArgs>() {
  /**
   * Each name's position is the number selectName returns in fromJson, so reordering these names
   * would swap the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val itemsAdapter: JsonAdapter<List<SelectionItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelectionItem::class.java),
      emptySet(), "items")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SelectionArgs").append(')') }

  override fun fromJson(reader: JsonReader): SelectionArgs {
    var title: String? = null
    var items: List<SelectionItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties are required: for example, {"title":"A"} reads cleanly but throws
    // missingProperty here for items.
    return SelectionArgs(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SelectionArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
