/*
 * Reads and writes PurchaseResponseError, whose four properties are all nullable and default to
 * null. During fromJson a bit mask records which keys were seen. The mask then decides whether to
 * call the constructor directly or to call the synthetic defaults constructor, which is found by
 * reflection once and cached in constructorRef. Explicit JSON nulls are accepted for every key.
 * toJson always writes all four keys, including null values.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PurchaseResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseResponseError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "message_title", "message", "amount")

  /**
   * The String? type lets the adapter return null for an explicit JSON null without throwing,
   * unlike the non-null adapters in the other files.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "amount")

  @Volatile
  private var constructorRef: Constructor<PurchaseResponseError>? = null

  override fun fromJson(reader: JsonReader): PurchaseResponseError {
    var action: String? = null
    var messageTitle: String? = null
    var message: String? = null
    var amount: Long? = null
    // The mask starts at -1, with every bit set. Bit 0 is action, bit 1 is messageTitle, bit 2 is
    // message and bit 3 is amount, and reading a key clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          action = stringAdapter.fromJson(reader)
          // The bit is cleared even when the value read is null, so an explicit null counts as
          // supplied and overrides the default.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          messageTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          amount = longAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if all four keys are read, the mask is 0xFFFFFFF0 and the direct call is used. If
    // only "action" and "amount" are read, bits 0 and 3 are cleared, giving 0xFFFFFFF6, so the
    // defaults constructor applies defaults for messageTitle and message.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PurchaseResponseError(
          action = action,
          messageTitle = messageTitle,
          message = message,
          amount = amount
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // Two threads may both see null here and each look the constructor up. Both store an
      // equivalent Constructor, so the race only repeats work.
      if (localConstructor == null) {
        localConstructor = PurchaseResponseError::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
                .apply { this@PurchaseResponseErrorJsonAdapter.constructorRef = this }
      }
      // The mask tells the synthetic constructor which parameters to replace with their defaults.
      // The final null fills the marker parameter.
      return localConstructor.newInstance(
          action,
          messageTitle,
          message,
          amount,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PurchaseResponseError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value_.action)
    writer.name("message_title")
    stringAdapter.toJson(writer, value_.messageTitle)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("amount")
    longAdapter.toJson(writer, value_.amount)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PurchaseResponseError").append(')') }
}
