/*
 * Converts LocalizationBody to and from a JSON object with keys code and date_updated, skipping
 * unknown keys. code has no default, so its presence is known only from its local being non-null.
 * mask0 tracks only date_updated, in bit 1. A missing code fails in either construction branch.
 */
package tormevan.core.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalizationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LocalizationBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "date_updated")

  private val codeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val lastUpdateAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastUpdate")

  @Volatile
  private var cachedConstructor: Constructor<LocalizationBody>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LocalizationBody").append(')')
    }

  override fun fromJson(reader: JsonReader): LocalizationBody {
    var code: String? = null
    var lastUpdate: String? = null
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
          // An explicit JSON null for code fails here as unexpectedNull, while a missing key fails
          // later as missingProperty.
          code = codeAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
        }
        1 -> {
          lastUpdate = lastUpdateAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFD is -1 with only bit 1 cleared, meaning date_updated was read, even if it was JSON
    // null. For example, {"code":"EN"} leaves mask0 at -1, so the reflective path runs and
    // lastUpdate takes its default.
    return if (mask0 == 0xFFFFFFFD.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      LocalizationBody(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          lastUpdate = lastUpdate
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes defaults markers). We use
      // the runtime classes of any default primitives to delegate to the correct overload.
      val localConstructor: Constructor<LocalizationBody> = this.cachedConstructor
          ?: LocalizationBody::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      // The mask fills the synthetic constructor's int parameter, and the trailing null fills its
      // marker parameter.
      localConstructor.newInstance(
          code ?: throw Util.missingProperty("code", "code", reader),
          lastUpdate,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocalizationBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are written every time; a null lastUpdate is handed to lastUpdateAdapter as it is.
    writer.name("code")
    codeAdapter.toJson(writer, value_.code)
    writer.name("date_updated")
    lastUpdateAdapter.toJson(writer, value_.lastUpdate)
    writer.endObject()
  }
}
