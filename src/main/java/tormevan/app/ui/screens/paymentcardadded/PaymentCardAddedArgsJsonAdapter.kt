/*
 * Converts PaymentCardAddedArgs to and from JSON with Moshi. fromJson matches the single key
 * through a name table, skips unknown keys, and records in a bitmask whether the defaultable
 * parameter appeared. That mask then selects either the plain constructor or Kotlin's
 * default-arguments constructor, which is found by reflection once and cached in constructorRef.
 */
package tormevan.app.ui.screens.paymentcardadded

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class PaymentCardAddedArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentCardAddedArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("onDismissPopUpTo")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "onDismissPopUpTo")

  @Volatile
  private var constructorRef: Constructor<PaymentCardAddedArgs>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PaymentCardAddedArgs").append(')') }

  public override fun fromJson(reader: JsonReader): PaymentCardAddedArgs {
    var onDismissPopUpTo: String? = null
    // All bits set means every parameter takes its default; reading the key clears bit 0, so -1
    // and -2 gives -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          onDismissPopUpTo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return PaymentCardAddedArgs(
        onDismissPopUpTo = onDismissPopUpTo
      )
    }
    // Reached only when the key was absent (mask -1): set bit 0 tells this constructor to use the
    // declared default null, and the trailing null fills its marker parameter.
    val localConstructor = constructorRef ?:
        PaymentCardAddedArgs::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    return localConstructor.newInstance(
      onDismissPopUpTo, mask0, null
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaymentCardAddedArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onDismissPopUpTo")
    stringAdapter.toJson(writer, value.onDismissPopUpTo)
    writer.endObject()
  }
}
