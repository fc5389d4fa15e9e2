/*
 * Converts LoyaltyLevel objects to and from JSON objects with Moshi, reading the seven keys in
 * options and skipping any others. fromJson gathers each value into a local and uses a bit mask to
 * record whether the "disabled" key arrived. If it did, the ordinary constructor runs. Otherwise a
 * default-argument constructor, found by reflection and cached, receives the mask so that disabled
 * takes its declared default. toJson writes the same keys in the same order.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoyaltyLevelJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyLevel>() {

  /**
   * The position of each name is the index that selectName returns, so the when branches in
   * fromJson must follow this order; swapping two names would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id", "title", "description", "goal", "duration", "reward", "disabled"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  /**
   * One non-null String adapter serves all five string fields, so each call site must turn a JSON
   * null into an unexpectedNull error itself.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "disabled")

  @Volatile
  private var cachedConstructor: Constructor<LoyaltyLevel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyLevel)"

  override fun fromJson(reader: JsonReader): LoyaltyLevel {
    // Properties start null so that a key that never appears can be reported by missingProperty
    // after endObject. The initial false for disabled is a placeholder that the default-argument
    // constructor ignores while its mask bit is set.
    var id: Int? = null
    var title: String? = null
    var description: String? = null
    var goal: String? = null
    var duration: String? = null
    var reward: String? = null
    var disabled: Boolean = false
    // All bits start set. Bit 6, the position of disabled among the constructor parameters, is
    // cleared once that key is read, and the constructor path is chosen from the result.
    var mask1 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key selectName returns -1 without consuming the name, so both the name
          // and the value must be skipped to keep the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required key fails here at once, while a key that is simply absent is
        // only reported after the whole object is read.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
        3 -> goal = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goal", "goal", reader)
        4 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
        5 -> reward = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
        6 -> {
          disabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disabled", "disabled", reader)
          // 0xffffffbf is every bit except 0x40, so this clears bit 6 and marks disabled as
          // supplied by the JSON.
          mask1 = mask1 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffffbf only when disabled was read. With that key present the direct
    // constructor runs; without it the mask stays -1 and the reflective path follows.
    if (mask1 == 0xffffffbf.toInt()) {
      return LoyaltyLevel(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description ?: throw Util.missingProperty("description", "description", reader),
          goal = goal ?: throw Util.missingProperty("goal", "goal", reader),
          duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
          reward = reward ?: throw Util.missingProperty("reward", "reward", reader),
          disabled = disabled)
    }

    // The parameter list is the seven property types, then the Int mask, then the
    // DefaultConstructorMarker type. This is the shape of Kotlin's synthetic default-argument
    // constructor.
    val localConstructor = cachedConstructor ?: LoyaltyLevel::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
    // Required properties are still checked for absence here. Passing mask1 with bit 6 set makes
    // the constructor use disabled's default, and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        description ?: throw Util.missingProperty("description", "description", reader),
        goal ?: throw Util.missingProperty("goal", "goal", reader),
        duration ?: throw Util.missingProperty("duration", "duration", reader),
        reward ?: throw Util.missingProperty("reward", "reward", reader),
        disabled,
        mask1, /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: LoyaltyLevel?) {
    // A null object is rejected; to write null, wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Key names here must stay in step with options so that written JSON reads back into the same
    // fields.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("goal")
    stringAdapter.toJson(writer, value.goal)
    writer.name("duration")
    stringAdapter.toJson(writer, value.duration)
    writer.name("reward")
    stringAdapter.toJson(writer, value.reward)
    writer.name("disabled")
    booleanAdapter.toJson(writer, value.disabled)
    writer.endObject()
  }
}
