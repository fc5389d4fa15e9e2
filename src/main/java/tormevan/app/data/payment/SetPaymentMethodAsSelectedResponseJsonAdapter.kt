/*
 * Parses and writes SetPaymentMethodAsSelectedResponse as a JSON object holding a numeric "status"
 * and a nested "selected_payment_method" value. The nested value is handed to whatever adapter the
 * supplied Moshi resolves for SelectedPaymentMethod, so that adapter decides its shape. This class
 * only checks that the value is present and not null. Both values are gathered in one pass, and
 * the response is built after endObject.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import tormevan.app.data.vehicle.SelectedPaymentMethod

class SetPaymentMethodAsSelectedResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetPaymentMethodAsSelectedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "selected_payment_method")

  /**
   * Reads "status" through Moshi's Int adapter, which throws on a number that cannot be
   * represented exactly as an int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod> =
      moshi.adapter(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")

  override fun fromJson(reader: JsonReader): SetPaymentMethodAsSelectedResponse {
    // The local is a nullable Int so that a missing status can be told apart from 0.
    var status: Int? = null
    var selectedPaymentMethod: SelectedPaymentMethod? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        // A JSON null for the nested value fails here and never reaches the constructor.
        1 -> selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("selectedPaymentMethod", "selected_payment_method", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetPaymentMethodAsSelectedResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        selectedPaymentMethod = selectedPaymentMethod ?: throw
            Util.missingProperty("selectedPaymentMethod", "selected_payment_method", reader)
    )
  }

  /**
   * The status is always written before the nested value.
   */
  override fun toJson(writer: JsonWriter, value: SetPaymentMethodAsSelectedResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("selected_payment_method")
    selectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SetPaymentMethodAsSelectedResponse").append(')') }
}
