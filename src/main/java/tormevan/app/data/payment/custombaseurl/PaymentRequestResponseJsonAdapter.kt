/*
 * Converts PaymentRequestResponse to and from a JSON object. Reading matches each name against the
 * options table, reads known values with the shared string or boolean adapter, and clears one bit
 * of mask0 for each key seen. If all three keys appear, the plain constructor runs; otherwise a
 * cached reflective constructor takes the mask and fills in the declared defaults. Writing always
 * emits all three keys in the same order.
 */
package tormevan.app.data.payment.custombaseurl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PaymentRequestResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaymentRequestResponse>() {
  /**
   * selectName returns these positions: 0 message, 1 payment_page_url, 2 external_browser_flow.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message",
      "payment_page_url", "external_browser_flow")

  /**
   * This String adapter is nullable, so a JSON null for message or payment_page_url is kept as
   * null instead of being rejected.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "externalBrowserFlow")

  /**
   * It is filled the first time the fallback path runs; two threads may both look it up, which
   * only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentRequestResponse>? = null

  override fun fromJson(reader: JsonReader): PaymentRequestResponse {
    var message: String? = null
    var paymentPageUrl: String? = null
    var externalBrowserFlow: Boolean? = false
    // Every bit starts set; a cleared bit means the key was present, and a set bit tells the
    // constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          paymentPageUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          externalBrowserFlow = booleanAdapter.fromJson(reader)
          // An explicit JSON null is rejected here, while a missing key still gives the default
          // false.
          if (externalBrowserFlow == null) {
            throw Util.unexpectedNull("externalBrowserFlow", "external_browser_flow", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        else -> {

        }
      }
    }
    reader.endObject()
    // Example: if only payment_page_url arrives, mask0 is -1 and 0xfffffffd, not 0xfffffff8, so
    // the mask constructor leaves message null and the flag false.
    if (mask0 == 0xfffffff8.toInt()) {
      return PaymentRequestResponse(
        message = message,
        paymentPageUrl = paymentPageUrl,
        externalBrowserFlow = externalBrowserFlow!!
      )
    }
    val localConstructor: Constructor<PaymentRequestResponse> = this.constructorRef ?:
        PaymentRequestResponse::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      message,
      paymentPageUrl,
      externalBrowserFlow,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentRequestResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("payment_page_url")
    stringAdapter.toJson(writer, value_.paymentPageUrl)
    writer.name("external_browser_flow")
    booleanAdapter.toJson(writer, value_.externalBrowserFlow)
    writer.endObject()
  }

  /**
   * A capacity of 44 fits the 21 + 22 + 1 characters appended.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PaymentRequestResponse").append(')') }
}
