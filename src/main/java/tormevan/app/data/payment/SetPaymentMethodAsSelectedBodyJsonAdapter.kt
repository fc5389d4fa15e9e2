/*
 * Converts SetPaymentMethodAsSelectedBody to and from a JSON object with the strings
 * "payment_method_id" and "flow". The Kotlin names differ from the JSON keys, so options holds the
 * JSON keys for matching, while error messages report both forms. fromJson requires each key to
 * appear with a non-null string. toJson emits the keys in a fixed order.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SetPaymentMethodAsSelectedBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetPaymentMethodAsSelectedBody>() {
  /**
   * selectName returns 0 for "payment_method_id", 1 for "flow" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payment_method_id", "flow")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentMethodId")

  override fun fromJson(reader: JsonReader): SetPaymentMethodAsSelectedBody {
    var paymentMethodId: String? = null
    var controlFlow: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentMethodId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodId",
            "payment_method_id", reader)
        // Repeated keys overwrite earlier values, so the last occurrence is kept.
        1 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow",
            "flow", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"flow":"x"} on its own leaves paymentMethodId null, so this throws and names
    // payment_method_id.
    return SetPaymentMethodAsSelectedBody(
        paymentMethodId = paymentMethodId ?: throw Util.missingProperty("paymentMethodId",
            "payment_method_id", reader),
        controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "flow", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SetPaymentMethodAsSelectedBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_method_id")
    stringAdapter.toJson(writer, value.paymentMethodId)
    writer.name("flow")
    stringAdapter.toJson(writer, value.controlFlow)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SetPaymentMethodAsSelectedBody").append(')') }
}
