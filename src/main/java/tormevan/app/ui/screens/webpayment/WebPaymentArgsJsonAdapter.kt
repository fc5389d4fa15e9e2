/*
 * Converts WebPaymentArgs to and from a JSON object with the names link, paymentProvider and
 * afterSuccessPopUpTo. fromJson reads fields in any order by their index in options and skips
 * unknown names. It records in a bitmask whether the one defaulted parameter appeared. It then
 * builds the object with the plain constructor, or with the reflective defaults constructor cached
 * in constructorRef. toJson writes all three names every time, including a null
 * afterSuccessPopUpTo.
 */
package tormevan.app.ui.screens.webpayment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class WebPaymentArgsJsonAdapter(moshi: Moshi) : JsonAdapter<WebPaymentArgs>() {
  /**
   * The order here fixes the indices 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("link", "paymentProvider",
      "afterSuccessPopUpTo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "link")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "afterSuccessPopUpTo")

  /**
   * Caches the reflective defaults constructor after its first lookup. Concurrent first calls may
   * each look it up, and whichever result is stored last is reused.
   */
  @Volatile
  private var constructorRef: Constructor<WebPaymentArgs>? = null

  override fun toString(): String = "GeneratedJsonAdapter(WebPaymentArgs)"

  override fun fromJson(reader: JsonReader): WebPaymentArgs {
    var link: String? = null
    var paymentProvider: String? = null
    var afterSuccessPopUpTo: String? = null
    // Starts with every bit set; bit 2 stands for afterSuccessPopUpTo and is cleared only when
    // that name is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field throws unexpectedNull here, while an absent
        // field throws missingProperty after the loop.
        0 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        1 -> paymentProvider = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("paymentProvider", "paymentProvider", reader)
        2 -> {
          // An explicit JSON null is accepted and still counts as present, so the bit is cleared.
          afterSuccessPopUpTo = nullableStringAdapter.fromJson(reader)
          // Marks the defaulted parameter as present in the JSON
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 2 cleared is binary ...11111011, which is -5. That value means
    // afterSuccessPopUpTo appeared in the JSON, so the ordinary constructor can take every value
    // directly.
    if (mask0 == -5) {
      return WebPaymentArgs(
          link = link ?: throw Util.missingProperty("link", "link", reader),
          paymentProvider = paymentProvider ?: throw Util.missingProperty("paymentProvider",
              "paymentProvider", reader),
          afterSuccessPopUpTo = afterSuccessPopUpTo
      )
    } else {
      // Goes through the synthetic defaults constructor so the missing value gets its default
      val localConstructor: Constructor<WebPaymentArgs> = this.constructorRef
          ?: WebPaymentArgs::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which parameters to default; the trailing null
      // fills the marker parameter.
      return localConstructor.newInstance(
          link ?: throw Util.missingProperty("link", "link", reader),
          paymentProvider ?: throw Util.missingProperty("paymentProvider", "paymentProvider",
              reader),
          afterSuccessPopUpTo,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WebPaymentArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("paymentProvider")
    stringAdapter.toJson(writer, value.paymentProvider)
    writer.name("afterSuccessPopUpTo")
    nullableStringAdapter.toJson(writer, value.afterSuccessPopUpTo)
    writer.endObject()
  }
}
