/*
 * Maps TaxiRequestRideResponseError to and from JSON with Moshi. All five properties are nullable
 * with defaults, so fromJson has no missing-property checks. Each key read clears one bit of
 * mask0, and only when all five were read is the plain constructor called. Otherwise a
 * reflectively found default-aware constructor, cached after first use, fills the gaps.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import tormevan.app.data.vehicle.SelectedPaymentMethod

class TaxiRequestRideResponseErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiRequestRideResponseError>() {
  /**
   * The position of each key here is both its selectName index and its bit in mask0, e.g. amount
   * is index 3 and bit 3 (0xfffffff7).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "message_title", "message",
      "amount", "selected_payment_method")

  /**
   * One nullable String adapter reads action, message_title and message.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "action")

  /**
   * javaObjectType selects java.lang.Long, matching the nullable Long? property.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "amount")

  private val nullableSelectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod?> =
      moshi.adapter(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")

  @Volatile
  private var constructorRef: Constructor<TaxiRequestRideResponseError>? = null

  override fun fromJson(reader: JsonReader): TaxiRequestRideResponseError {
    var action: String? = null
    var messageTitle: String? = null
    var message: String? = null
    var amount: Long? = null
    var selectedPaymentMethod: SelectedPaymentMethod? = null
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
          action = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          messageTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          amount = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          selectedPaymentMethod = nullableSelectedPaymentMethodAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was present; e.g.
    // {"action":"x","amount":5} leaves 0xfffffff6 and takes the reflective path, where the set
    // bits give the other three properties their null defaults.
    return if (mask0 == 0xffffffe0.toInt()) {
      TaxiRequestRideResponseError(
          action = action,
          messageTitle = messageTitle,
          message = message,
          amount = amount,
          selectedPaymentMethod = selectedPaymentMethod
      )
    } else {
      // The lookup again uses javaObjectType for amount because the constructor parameter is a
      // boxed Long; mismatched types here would make getDeclaredConstructor throw
      // NoSuchMethodException.
      val localConstructor: Constructor<TaxiRequestRideResponseError> = this.constructorRef ?:
          TaxiRequestRideResponseError::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Long::class.javaObjectType,
          SelectedPaymentMethod::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          action,
          messageTitle,
          message,
          amount,
          selectedPaymentMethod,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: TaxiRequestRideResponseError?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // toJson writes all five names in the same order as options.
    writer.beginObject()
    writer.name("action")
    nullableStringAdapter.toJson(writer, value.action)
    writer.name("message_title")
    nullableStringAdapter.toJson(writer, value.messageTitle)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("amount")
    nullableLongAdapter.toJson(writer, value.amount)
    writer.name("selected_payment_method")
    nullableSelectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TaxiRequestRideResponseError)"
}
