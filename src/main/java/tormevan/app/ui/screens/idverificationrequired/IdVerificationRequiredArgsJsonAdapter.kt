/*
 * Reads and writes IdVerificationRequiredArgs as a JSON object with one key, userVerificationId,
 * and skips unknown keys. Reading tracks in a bit mask whether the key was present, then picks
 * either the plain constructor or a cached reflected default-argument constructor.
 */
package tormevan.app.ui.screens.idverificationrequired

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IdVerificationRequiredArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IdVerificationRequiredArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userVerificationId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userVerificationId")

  @Volatile
  private var constructorRef: Constructor<IdVerificationRequiredArgs>? = null

  override fun fromJson(reader: JsonReader): IdVerificationRequiredArgs {
    var userVerificationId: String? = null
    // All bits set means every defaultable parameter is still missing; bit 0 stands for
    // userVerificationId.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userVerificationId = stringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed
          // rather than the default.
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means the key was read. A mask of -1 means the key was absent, so the
    // reflective path runs with mask -1 and the constructor fills in its default.
    return if (mask0 == 1.inv()) {
      IdVerificationRequiredArgs(
          userVerificationId = userVerificationId
      )
    } else {
      // The constructor is looked up once and cached; @Volatile makes the cached constructor
      // visible to other threads.
      val localConstructor: Constructor<IdVerificationRequiredArgs> = this.constructorRef ?:
          IdVerificationRequiredArgs::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          userVerificationId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: IdVerificationRequiredArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userVerificationId")
    stringAdapter.toJson(writer, value_.userVerificationId)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(IdVerificationRequiredArgs)") }
}
