/*
 * Reads and writes TaxiGetStatusResponseError with Moshi's streaming API. fromJson matches keys
 * against options, records in a bitmask which properties appeared, then builds the object either
 * through the plain constructor or through a cached reflective default-aware constructor. toJson
 * writes both keys in a fixed order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TaxiGetStatusResponseErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiGetStatusResponseError>() {
  /**
   * Key order here sets the indices selectName returns, which the when branches in fromJson depend
   * on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message_title", "message")

  /**
   * This one String adapter reads both message_title and message.
   */
  private val messageTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "messageTitle")

  @Volatile
  private var constructorRef: Constructor<TaxiGetStatusResponseError>? = null

  override fun fromJson(reader: JsonReader): TaxiGetStatusResponseError {
    var messageTitle: String? = null
    var message: String? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          messageTitle = messageTitleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = messageTitleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc, so the plain constructor is used; e.g. only "message"
    // present leaves mask0 at 0xfffffffd and takes the reflective path, where the still-set bit 0
    // makes messageTitle fall back to its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      TaxiGetStatusResponseError(
          messageTitle = messageTitle,
          message = message
      )
    } else {
      // The synthetic constructor takes the properties, the mask and a marker; it is looked up
      // once and cached, and a concurrent first call at worst repeats the lookup.
      val localConstructor: Constructor<TaxiGetStatusResponseError> = this.constructorRef ?:
          TaxiGetStatusResponseError::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          messageTitle,
          message,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: TaxiGetStatusResponseError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_title")
    messageTitleAdapter.toJson(writer, value.messageTitle)
    writer.name("message")
    messageTitleAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TaxiGetStatusResponseError)"
}
