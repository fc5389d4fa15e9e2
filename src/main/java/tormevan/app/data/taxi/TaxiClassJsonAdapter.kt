/*
 * Maps TaxiClass to and from a JSON object with nine keys. fromJson reads each known key into a
 * nullable local variable and skips unknown keys. After endObject it builds the TaxiClass,
 * throwing if id, title or image_url is missing and filling in defaults for the other fields. Four
 * adapters serve all nine fields: one for Int, one for Boolean, and two for String. Results from
 * the first String adapter are null-checked, while the second lets nulls through. toJson writes
 * all nine keys in the order the fields are declared.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.data.taxi

import kotlin.collections.EmptySet
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TaxiClassJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiClass>() {
  /**
   * The position of each name is the number its when branch matches, so reordering or inserting a
   * name means renumbering the branches.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image_url",
      "price", "waiting_time", "token", "is_active", "increased_price",
      "decreased_price")
  val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, EmptySet,
      "id")
  val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EmptySet,
      "title")
  val isActiveAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      EmptySet, "isActive")
  /**
   * This adapter handles both increased_price and decreased_price, whose values may be null.
   */
  val increasedPriceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      EmptySet, "increasedPrice")
  override fun fromJson(reader: JsonReader): TaxiClass {
    var id: Int? = null
    var title: String? = null
    var imageUrl: String? = null
    var price: String? = null
    var waitingTime: String? = null
    var token: String? = null
    var isActive: Boolean? = null
    var increasedPrice: String? = null
    var decreasedPrice: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> imageUrl = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url", reader)
        // An explicit JSON null for price, waiting_time, token or is_active throws here instead of
        // taking the default; only an absent key gets the default.
        3 -> price = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        4 -> waitingTime = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waitingTime",
            "waiting_time", reader)
        5 -> token = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
            "token", reader)
        6 -> isActive = isActiveAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isActive",
            "is_active", reader)
        7 -> increasedPrice = increasedPriceAdapter.fromJson(reader)
        8 -> decreasedPrice = increasedPriceAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These fallbacks repeat the TaxiClass defaults and must be kept equal to them. For example,
    // {"id":3,"title":"Eco","image_url":"u"} gives price "-", waitingTime "", token "" and
    // isActive false.
    return TaxiClass(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url",
            reader),
        price = price ?: "-",
        waitingTime = waitingTime ?: "",
        token = token ?: "",
        isActive = isActive ?: false,
        increasedPrice = increasedPrice,
        decreasedPrice = decreasedPrice
    )
  }

  override fun toJson(writer: JsonWriter, value: TaxiClass?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including a null increasedPrice or decreasedPrice, which reaches the
    // String adapter as null.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("image_url")
    titleAdapter.toJson(writer, value.imageUrl)
    writer.name("price")
    titleAdapter.toJson(writer, value.price)
    writer.name("waiting_time")
    titleAdapter.toJson(writer, value.waitingTime)
    writer.name("token")
    titleAdapter.toJson(writer, value.token)
    writer.name("is_active")
    isActiveAdapter.toJson(writer, value.isActive)
    writer.name("increased_price")
    increasedPriceAdapter.toJson(writer, value.increasedPrice)
    writer.name("decreased_price")
    increasedPriceAdapter.toJson(writer, value.decreasedPrice)
    writer.endObject()
  }

  /**
   * 31 = 21 characters of prefix + 9 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TaxiClass").append(')') }
}
