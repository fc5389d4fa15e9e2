/*
 * Reads and writes SupportScreenResponse as an object holding an items array, whose elements pass
 * through the list adapter from Moshi. fromJson records in mask0 whether items was seen. If it
 * was, fromJson calls the primary constructor. Otherwise it calls Kotlin's default-argument
 * constructor by reflection, so the empty-list default applies, and caches that constructor in
 * constructorRef.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import support.SupportItem

public class SupportScreenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SupportScreenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The list adapter comes from the shared Moshi instance. SupportItem must therefore have
   * an adapter registered there.
   */
  private val listAdapter: JsonAdapter<List<SupportItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SupportItem::class.java), emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<SupportScreenResponse>? = null

  public override fun fromJson(reader: JsonReader): SupportScreenResponse {
    var items: List<SupportItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here rather than falling back to the empty default.
          items = listAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("items", "items", reader)
          // "items" was present, so clear its default bit
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // With items present, mask0 is -2 (0xfffffffe) and the direct call runs. For {}, it stays -1.
    if (mask0 == 0xfffffffe.toInt()) {
      return SupportScreenResponse(
          items = items as List<SupportItem>
      )
    }
    val localConstructor: Constructor<SupportScreenResponse> = this.constructorRef ?:
        SupportScreenResponse::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // Because bit 0 is still set, the constructor replaces the null items argument with listOf().
    // The last null fills the marker parameter.
    return localConstructor.newInstance(
        items,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SupportScreenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value_.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("SupportScreenResponse").append(')') }
}
