/*
 * Reads and writes StripeChargeResponse, whose three properties all have defaults, so absent keys
 * must leave those defaults in place. fromJson records in mask0 which keys it has seen. When all
 * three appear, it calls the primary constructor directly. Otherwise it reflectively calls
 * Kotlin's defaults constructor and passes the mask, so Kotlin fills in the missing values. That
 * constructor is cached in lastConstructor after the first lookup.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class StripeChargeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StripeChargeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "secret",
      "requires_action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "requiresAction")

  @Volatile
  private var lastConstructor: Constructor<StripeChargeResponse>? = null

  override fun fromJson(reader: JsonReader): StripeChargeResponse {
    // Starts as false, matching the declared default. The defaults constructor ignores this value
    // while its mask bit is still set.
    var requiresAction: Boolean? = false
    reader.beginObject()
    var message: String? = null
    var secret: String? = null
    // Each bit still set marks a property left to its default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // message and secret accept a JSON null because the properties are nullable.
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          secret = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          requiresAction = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "requiresAction", "requires_action", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were seen. Example:
    // {"message":"m"} clears only bit 0 and leaves 0xfffffffe, so the reflective path runs and
    // secret and requiresAction take their defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      return StripeChargeResponse(message, secret, requiresAction as Boolean)
    } else {
      val localConstructor: Constructor<StripeChargeResponse> = this.lastConstructor
          ?: StripeChargeResponse::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.lastConstructor = it }
      // The trailing null fills the marker parameter that sets this constructor apart from the
      // primary one.
      return localConstructor.newInstance(message, secret, requiresAction, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: StripeChargeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("secret")
    stringAdapter.toJson(writer, value.secret)
    writer.name("requires_action")
    booleanAdapter.toJson(writer, value.requiresAction)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("StripeChargeResponse").append(')') }
}
