/*
 * Converts PaymentMethodArgs to and from JSON with Moshi. fromJson matches keys by index in the
 * options table and skips unknown keys. It rejects explicit nulls for controlFlow and the three
 * flags but accepts them for amount, and records in mask0 which defaultable parameters appeared.
 * If all four appeared it calls the plain constructor; otherwise it calls Kotlin's
 * default-arguments constructor, found by reflection and cached. A missing controlFlow fails on
 * both paths.
 */
package tormevan.app.ui.screens.paymentmethod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class PaymentMethodArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentMethodArgs>() {
  /**
   * The indexes here are the branch numbers selectName returns in fromJson, so reordering these
   * names requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("controlFlow", "amount",
      "closeButton", "afterSuccessPopUp", "selectCorporate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "controlFlow")

  /**
   * The boxed Long type keeps amount nullable, so a JSON null is stored rather than rejected.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "amount")

  /**
   * Shared by all three flag fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "closeButton")

  @Volatile
  private var constructorRef: Constructor<PaymentMethodArgs>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PaymentMethodArgs").append(')') }

  public override fun fromJson(reader: JsonReader): PaymentMethodArgs {
    var controlFlow: String? = null
    var amount: Long? = null
    var closeButton: Boolean? = false
    var afterSuccessPopUp: Boolean? = false
    var selectCorporate: Boolean? = false
    // Bit n stands for parameter n, and a set bit means use the default. Bits 1 to 4 are cleared
    // as amount, closeButton, afterSuccessPopUp and selectCorporate are read. Bit 0 is never
    // cleared, since controlFlow has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value0 = stringAdapter.fromJson(reader)
          if (value0 == null) {
              throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
          }
          controlFlow = value0
        }
        1 -> {
          amount = longAdapter.fromJson(reader)
          // -3 clears bit 1 even when the value read is null, so an explicit null still counts as
          // supplied.
          mask0 = mask0 and -3
        }
        2 -> {
          val value0 = booleanAdapter.fromJson(reader)
          if (value0 == null) {
              throw Util.unexpectedNull("closeButton", "closeButton", reader)
          }
          closeButton = value0
          mask0 = mask0 and -5
        }
        3 -> {
          val value0 = booleanAdapter.fromJson(reader)
          if (value0 == null) {
              throw Util.unexpectedNull("afterSuccessPopUp", "afterSuccessPopUp", reader)
          }
          afterSuccessPopUp = value0
          mask0 = mask0 and -9
        }
        4 -> {
          val value0 = booleanAdapter.fromJson(reader)
          if (value0 == null) {
              throw Util.unexpectedNull("selectCorporate", "selectCorporate", reader)
          }
          selectCorporate = value0
          mask0 = mask0 and -17
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -31 is -1 with bits 1 to 4 (2+4+8+16 = 30) cleared, meaning every defaultable key appeared,
    // so the !! on the flags cannot fail.
    if (mask0 == -31) {
      return PaymentMethodArgs(
        controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow",
            reader),
        amount = amount,
        closeButton = closeButton!!,
        afterSuccessPopUp = afterSuccessPopUp!!,
        selectCorporate = selectCorporate!!
      )
    }
    val localConstructor = constructorRef ?:
        PaymentMethodArgs::class.java.getDeclaredConstructor(String::class.java,
        Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
        Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it }
    // Example: {"controlFlow":"x","amount":5} leaves mask0 = -1 and -3 = -3. Bits 2 to 4 stay set,
    // so the three flags take their declared false defaults. The trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(
      controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
      amount,
      closeButton,
      afterSuccessPopUp,
      selectCorporate,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaymentMethodArgs?) {
    // Writes every property unconditionally, amount included even when null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlFlow")
    stringAdapter.toJson(writer, value.controlFlow)
    writer.name("amount")
    longAdapter.toJson(writer, value.amount)
    writer.name("closeButton")
    booleanAdapter.toJson(writer, value.closeButton)
    writer.name("afterSuccessPopUp")
    booleanAdapter.toJson(writer, value.afterSuccessPopUp)
    writer.name("selectCorporate")
    booleanAdapter.toJson(writer, value.selectCorporate)
    writer.endObject()
  }
}
