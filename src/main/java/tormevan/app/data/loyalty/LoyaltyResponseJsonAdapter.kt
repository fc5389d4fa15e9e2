/*
 * Reads and writes LoyaltyResponse JSON through Moshi, passing each key to its own adapter, with
 * levels read as a List<LoyaltyLevel>. All three constructor parameters have defaults, so fromJson
 * clears one mask bit for each key it meets. Only when all three keys appeared does it call the
 * constructor directly; otherwise it hands the mask to a cached default-argument constructor.
 * toJson writes all three keys.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("levels",
      "active_level", "info")

  /**
   * The type is requested as a parameterized MutableList, which is how a Kotlin List appears to
   * Java reflection.
   */
  private val levelsAdapter: JsonAdapter<List<LoyaltyLevel>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      LoyaltyLevel::class.java), emptySet(), "levels")

  /**
   * This adapter is typed nullable, so an explicit "active_level": null is stored as null instead
   * of raising an error.
   */
  private val activeLevelAdapter: JsonAdapter<ActiveLevel?> = moshi.adapter(ActiveLevel::class.java, emptySet(),
      "activeLevel")

  private val infoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "info")

  @Volatile
  private var cachedConstructor: Constructor<LoyaltyResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyResponse)"

  override fun fromJson(reader: JsonReader): LoyaltyResponse {
    var levels: List<LoyaltyLevel>? = null
    var activeLevel: ActiveLevel? = null
    var info: String? = null
    // Bits 0, 1 and 2 stand for levels, activeLevel and info. Each bit is cleared when its key is
    // read, even if the value read is null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // levels may be absent but not null. {"levels":null} throws here, while a missing key
          // falls back to the empty-list default.
          levels = levelsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levels", "levels", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          activeLevel = activeLevelAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          info = infoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits were cleared. levels!! holds here because bit 0 is
    // cleared only after a non-null list is assigned. For {"levels":[]} the mask is 0xfffffffe, so
    // the reflective path runs instead.
    if (mask0 == 0xfffffff8.toInt()) {
      return LoyaltyResponse(
          levels = levels!!,
          activeLevel = activeLevel,
          info = info)
    }

    val localConstructor = cachedConstructor ?: LoyaltyResponse::class.java.getDeclaredConstructor(
        MutableList::class.java, ActiveLevel::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
    // With mask 0xfffffffe, bits 1 and 2 are still set, so activeLevel and info take their null
    // defaults. A levels value that is null because its key was absent is replaced by emptyList()
    // through bit 0.
    return localConstructor.newInstance(
        levels,
        activeLevel,
        info,
        mask0, /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: LoyaltyResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("levels")
    levelsAdapter.toJson(writer, value.levels)
    writer.name("active_level")
    activeLevelAdapter.toJson(writer, value.activeLevel)
    writer.name("info")
    infoAdapter.toJson(writer, value.info)
    writer.endObject()
  }
}
