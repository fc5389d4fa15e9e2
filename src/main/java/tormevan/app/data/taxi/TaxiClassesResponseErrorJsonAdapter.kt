/*
 * Converts TaxiClassesResponseError to and from JSON through Moshi, mapping message_title and
 * message onto title and message with one shared String adapter. fromJson scans the object once
 * and records in a bit mask which keys appeared. It then calls the primary constructor, or a
 * reflective constructor that fills defaults when a key is absent. toJson writes both keys every
 * time.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TaxiClassesResponseErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaxiClassesResponseError>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson: 0 for message_title and
   * 1 for message.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_title", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<TaxiClassesResponseError>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("TaxiClassesResponseError").append(')') }

  override fun fromJson(reader: JsonReader): TaxiClassesResponseError {
    var title: String? = null
    var message: String? = null
    // Bit 0 tracks title and bit 1 tracks message, and a bit still set means that key was absent
    // so its default applies. With both keys seen, -1 with bits 0 and 1 cleared is -4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null here throws instead of falling back to the empty-string default.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
              "message_title", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only message_title present, mask0 ends at -2, this branch is skipped and
    // message gets its empty default.
    if(
      mask0 == -4){
      return TaxiClassesResponseError(

        title!!,
        message!!
      )
    }
    else {
      // Some fields were absent: use the synthetic defaults constructor, cached after the first lookup.
      val localConstructor: Constructor<TaxiClassesResponseError> = constructorRef
          ?: TaxiClassesResponseError::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // arguments to replace with defaults.
      return localConstructor.newInstance(
          title,
          message,
          mask0,
          null
      )
    }

  }

  override fun toJson(writer: JsonWriter, value_: TaxiClassesResponseError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
