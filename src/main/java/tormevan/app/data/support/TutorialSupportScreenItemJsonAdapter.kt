/*
 * Converts TutorialSupportScreenItem to and from a four-key JSON object. One String adapter serves
 * title, icon and iconTint, while a separate adapter from Moshi handles type, so the JSON form of
 * type depends on the adapter Moshi holds for SupportScreenItemType. fromJson gathers each value
 * into a nullable local and builds the item only after the whole object is consumed. toJson emits
 * the keys in the fixed order title, icon, iconTint, type.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import support.SupportScreenItemType

public class TutorialSupportScreenItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TutorialSupportScreenItem>() {
  /**
   * Option indices 0 to 3 follow this order and must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "iconTint", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val typeAdapter: JsonAdapter<SupportScreenItemType> = moshi.adapter(SupportScreenItemType::class.java, emptySet(), "type")

  public override fun fromJson(reader: JsonReader): TutorialSupportScreenItem {
    var title: String? = null
    var icon: String? = null
    var iconTint: String? = null
    var type: SupportScreenItemType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order and unknown keys are skipped. An explicit JSON null for a
      // known key throws at once.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title", "title", reader)
        1 -> icon = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("icon", "icon", reader)
        2 -> iconTint = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("iconTint", "iconTint", reader)
        3 -> type = typeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "type", reader)
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which throws here, naming the first missing property
    // in argument order.
    return TutorialSupportScreenItem(
      title = title ?: throw com.squareup.moshi.internal.Util.missingProperty("title", "title", reader),
      icon = icon ?: throw com.squareup.moshi.internal.Util.missingProperty("icon", "icon", reader),
      iconTint = iconTint ?: throw com.squareup.moshi.internal.Util.missingProperty("iconTint", "iconTint", reader),
      type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TutorialSupportScreenItem?) {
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
    writer.endObject()
  }

  /**
   * Capacity 47 is 21 + 25 + 1, the label's exact length.
   */
  public override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("TutorialSupportScreenItem").append(')') }
}
