/*
 * Streams TaxiGetStatusResponseSuccess to and from JSON with Moshi. fromJson reads the two boolean
 * keys, rejects explicit nulls, tracks which keys were read in a bitmask, and picks the plain
 * constructor or the cached reflective default-aware one. toJson writes both keys in a fixed
 * order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TaxiGetStatusResponseSuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiGetStatusResponseSuccess>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_available", "is_active_ride")

  /**
   * One boolean adapter reads both keys.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isAvailable")

  @Volatile
  private var constructorRef: Constructor<TaxiGetStatusResponseSuccess>? = null

  override fun fromJson(reader: JsonReader): TaxiGetStatusResponseSuccess {
    // Starting at false rather than null lets the !! in the fast path hold, since later
    // assignments are never null.
    var isAvailable: Boolean? = false
    var activeRide: Boolean? = false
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
          // A JSON null here throws through Util.unexpectedNull instead of falling back to the
          // default.
          isAvailable = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isAvailable",
                    "is_available", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          activeRide = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("activeRide", "is_active_ride",
                    reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"is_available": true} leaves mask0 at 0xfffffffe, so the reflective path runs and
    // activeRide gets its default false; both keys give 0xfffffffc and the direct call.
    return if (mask0 == 0xfffffffc.toInt()) {
      TaxiGetStatusResponseSuccess(
          isAvailable = isAvailable!!,
          activeRide = activeRide!!
      )
    } else {
      // The lookup uses primitive boolean parameters, and newInstance unboxes the Boolean values
      // passed in.
      val localConstructor: Constructor<TaxiGetStatusResponseSuccess> =
          this.constructorRef ?:
          TaxiGetStatusResponseSuccess::class.java.getDeclaredConstructor(Boolean::class.java,
              Boolean::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          isAvailable,
          activeRide,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, `value`: TaxiGetStatusResponseSuccess?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_available")
    booleanAdapter.toJson(writer, value.isAvailable)
    writer.name("is_active_ride")
    booleanAdapter.toJson(writer, value.activeRide)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TaxiGetStatusResponseSuccess)"
}
