/*
 * Converts OpenAppImpl to and from a JSON object with keys update_required and update_link. Both
 * properties have defaults, so reading each key clears its own mask0 bit, bit 0 or bit 1. The
 * final mask picks the direct or the reflective constructor. Unknown keys are skipped, and a JSON
 * null for update_required throws.
 */
package tormevan.core.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OpenAppImplJsonAdapter(moshi: Moshi) : JsonAdapter<OpenAppImpl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("update_required", "update_link")

  private val updateRequiredAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "updateRequired")

  private val updateLinkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "updateLink")

  @Volatile
  private var cachedConstructor: Constructor<OpenAppImpl>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("OpenAppImpl").append(')')
    }

  override fun fromJson(reader: JsonReader): OpenAppImpl {
    // The initial false is only a placeholder; if update_required is absent, the constructor uses
    // the declared default instead.
    var updateRequired: Boolean? = false
    var updateLink: String? = null
    reader.beginObject()
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          updateRequired = updateRequiredAdapter.fromJson(reader)
          if (updateRequired == null) {
            throw Util.unexpectedNull("updateRequired", "update_required", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // An explicit JSON null here is kept as null and clears the bit. An absent key instead
          // ends with the empty-string default.
          updateLink = updateLinkAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both keys were read. For example, {} leaves mask0 at
    // -1, and the reflective constructor yields updateRequired false and updateLink empty.
    return if (mask0 == -4) {
      // All parameters with defaults are set, invoke the constructor directly
      OpenAppImpl(
          updateRequired = updateRequired!!,
          updateLink = updateLink
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes defaults markers). We use
      // the runtime classes of any default primitives to delegate to the correct overload.
      val localConstructor: Constructor<OpenAppImpl> = this.cachedConstructor
          ?: OpenAppImpl::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      // The mask selects which parameters receive their defaults, and the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(
          updateRequired,
          updateLink,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OpenAppImpl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update_required")
    updateRequiredAdapter.toJson(writer, value_.updateRequired)
    writer.name("update_link")
    updateLinkAdapter.toJson(writer, value_.updateLink)
    writer.endObject()
  }
}
