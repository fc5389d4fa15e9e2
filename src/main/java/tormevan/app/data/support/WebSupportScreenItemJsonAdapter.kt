/*
 * Reads and writes WebSupportScreenItem as a JSON object of five keys. Strings go through one
 * shared String adapter, type goes through Moshi's adapter for SupportScreenItemType, and data
 * goes through Moshi's adapter for WebTypeData. For a @JsonClass type, Moshi finds that adapter as
 * the class named WebTypeDataJsonAdapter. Every property is required: fromJson fills nullable
 * locals while scanning and constructs the item only after endObject.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import support.SupportScreenItemType

public class WebSupportScreenItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WebSupportScreenItem>() {
  /**
   * The indices 0 to 4 returned by selectName map to these names in order, so data is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "iconTint", "type", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val typeAdapter: JsonAdapter<SupportScreenItemType> = moshi.adapter(SupportScreenItemType::class.java, emptySet(), "type")

  /**
   * This adapter is requested during construction, so Moshi must be able to supply a WebTypeData
   * adapter when this adapter is created.
   */
  private val dataAdapter: JsonAdapter<WebTypeData> = moshi.adapter(WebTypeData::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): WebSupportScreenItem {
    var title: String? = null
    var icon: String? = null
    var iconTint: String? = null
    var type: SupportScreenItemType? = null
    var data_: WebTypeData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
        1 -> icon = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("icon", "icon", reader)
        2 -> iconTint = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("iconTint", "iconTint", reader)
        3 -> type = typeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)
        // The nested data object is read whole here, and a JSON null for it throws instead of
        // being skipped.
        4 -> data_ = dataAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("data_", "data", reader)
      }
    }
    reader.endObject()
    // Missing keys are reported in argument order, so an object lacking both title and data fails
    // on title.
    return WebSupportScreenItem(
      title = title ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader),
      icon = icon ?: throw com.squareup.moshi.internal.Util.missingProperty("icon", "icon", reader),
      iconTint = iconTint ?: throw com.squareup.moshi.internal.Util.missingProperty("iconTint", "iconTint", reader),
      type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader),
      data = data_ ?: throw com.squareup.moshi.internal.Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebSupportScreenItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.name("iconTint")
    stringAdapter.toJson(writer, value_.iconTint)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 42 is 21 + 20 + 1.
   */
  public override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("WebSupportScreenItem").append(')') }
}
