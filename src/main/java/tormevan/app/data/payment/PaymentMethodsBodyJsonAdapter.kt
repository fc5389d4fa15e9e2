/*
 * Converts PaymentMethodsBody to and from a JSON object with the keys flow, amount and
 * select_corporate. fromJson reads the keys in any order and records in a bit mask which optional
 * ones appeared. It then calls either the plain constructor or Kotlin's synthetic defaults
 * constructor, which it looks up by reflection once and caches. toJson writes all three keys in a
 * fixed order, and both directions use per-property adapters taken from the Moshi instance at
 * construction.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import strings.StringBuilders

class PaymentMethodsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodsBody>() {

    /**
     * Index order here is the order of the when branches in fromJson: 0 is flow, 1 is amount and 2
     * is select_corporate. Reordering one without the other sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "flow",
        "amount",
        "select_corporate",
    )

    private val controlFlowAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "controlFlow",
    )

    /**
     * The adapter's type is declared nullable, so a JSON null for amount is kept as null and
     * fromJson does no null check for it.
     */
    private val amountAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "amount",
    )

    private val selectCorporateAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "selectCorporate")

    /**
     * Volatile so a constructor cached by one thread is visible to the others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<PaymentMethodsBody>? = null

    override fun fromJson(reader: JsonReader): PaymentMethodsBody {
        var controlFlow: String? = null
        var amount: Long? = null
        // This starts as false, but when the key is absent its bit stays set and the synthetic
        // constructor uses the declared default instead of this value.
        var selectCorporate: Boolean? = false
        // A cleared bit marks an optional property read from the JSON; set bits fall back to constructor defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    controlFlow = controlFlowAdapter.fromJson(reader)
                    if (controlFlow == null) {
                        throw Util.unexpectedNull(
                            "controlFlow",
                            "flow",
                            reader,
                        )
                    }
                }

                1 -> {
                    amount = amountAdapter.fromJson(reader)
                    // -3 is every bit except the one worth 2, so this clears bit 1. Bit 0 belongs
                    // to flow, which is required and is never cleared.
                    mask0 = mask0 and -3
                }

                2 -> {
                    selectCorporate = selectCorporateAdapter.fromJson(reader)
                    if (selectCorporate == null) {
                        throw Util.unexpectedNull(
                            "selectCorporate",
                            "select_corporate",
                            reader,
                        )
                    }
                    mask0 = mask0 and -5
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with bits 1 and 2 cleared, so both optional keys were present and the ordinary
        // constructor can be used. For example, a body without amount leaves mask0 at -5 and takes
        // the reflective branch.
        if (mask0 == -7) {
            return PaymentMethodsBody(
                controlFlow ?: throw Util.missingProperty("controlFlow", "flow", reader),
                amount,
                selectCorporate!!,
            )
        } else {
            // The synthetic constructor takes the three properties, then the int mask and Kotlin's
            // DefaultConstructorMarker; null is passed for the marker.
            val constructor = cachedConstructor
                ?: (PaymentMethodsBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    Long::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it })
            return constructor.newInstance(
                controlFlow ?: throw Util.missingProperty("controlFlow", "flow", reader),
                amount,
                selectCorporate,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodsBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        controlFlowAdapter.toJson(writer, value.controlFlow)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("select_corporate")
        selectCorporateAdapter.toJson(writer, value.selectCorporate)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilders.build(
            40,
            "GeneratedJsonAdapter(PaymentMethodsBody)",
        )
}
