/*
 * Converts LocalizationResponse to and from a JSON object with keys date_updated, localization and
 * code. date_updated has no default and is required. localization and code have defaults and are
 * tracked in bits 1 and 2 of mask0, each cleared when its key is read. Any of the three keys given
 * as JSON null fails at once with unexpectedNull.
 */
package tormevan.core.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LocalizationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LocalizationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date_updated", "localization",
      "code")

  private val dateUpdatedAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateUpdated")

  /**
   * Looked up for the parameterized type map of String to String, which the localization field
   * needs.
   */
  private val localizationAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
      Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
      emptySet(), "localization")

  @Volatile
  private var cachedConstructor: Constructor<LocalizationResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LocalizationResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): LocalizationResponse {
    var mask0 = -1
    var dateUpdated: String? = null
    var localization: Map<String, String>? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dateUpdated = dateUpdatedAdapter.fromJson(reader)
          if (dateUpdated == null) {
            throw Util.unexpectedNull("dateUpdated", "date_updated", reader)
          }
        }
        1 -> {
          localization = localizationAdapter.fromJson(reader)
          if (localization == null) {
            throw Util.unexpectedNull("localization", "localization", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // code is also a plain String, so it reuses the date_updated adapter instead of a
          // separate one.
          code = dateUpdatedAdapter.fromJson(reader)
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader)
          }
          mask0 = mask0 and 4.inv()
        }
        else -> {
          // Unknown name, skip it.
        }
      }
    }
    reader.endObject()
    // -7 is -1 with bits 1 and 2 cleared, so both defaulted keys were read. Every branch that
    // clears one of those bits throws on null, which is why the non-null assertions below hold.
    return if (mask0 == -7) {
      // All parameters with defaults are set, invoke the constructor directly
      LocalizationResponse(
          dateUpdated = dateUpdated ?: throw Util.missingProperty("dateUpdated", "date_updated",
              reader),
          localization = localization!!,
          code = code!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes defaults markers). We use
      // the runtime classes of any default primitives to delegate to the correct overload.
      val localConstructor: Constructor<LocalizationResponse> = this.cachedConstructor
          ?: LocalizationResponse::class.java.getDeclaredConstructor(String::class.java,
              Map::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
      // Missing keys leave null locals here, and the constructor replaces them with defaults
      // because their mask bits are still set. For example, {"date_updated":"d"} keeps mask0 at
      // -1, giving an empty localization map and code EN.
      localConstructor.newInstance(
          dateUpdated ?: throw Util.missingProperty("dateUpdated", "date_updated", reader),
          localization,
          code,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocalizationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three keys are written every time, including values equal to their defaults.
    writer.beginObject()
    writer.name("date_updated")
    dateUpdatedAdapter.toJson(writer, value_.dateUpdated)
    writer.name("localization")
    localizationAdapter.toJson(writer, value_.localization)
    writer.name("code")
    dateUpdatedAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
