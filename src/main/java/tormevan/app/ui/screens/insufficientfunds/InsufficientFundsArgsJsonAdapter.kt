/*
 * Reads and writes InsufficientFundsArgs as a JSON object with keys paymentMethodFlow, controlFlow
 * and amount, and skips unknown keys. paymentMethodFlow and controlFlow are required: a JSON null
 * for either throws unexpectedNull while reading, and an absent key throws missingProperty after
 * the object ends. amount is the only defaultable parameter, so only its presence is tracked in
 * the mask. The mask decides between the plain constructor and a cached reflected default-argument
 * constructor.
 */
package tormevan.app.ui.screens.insufficientfunds

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InsufficientFundsArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InsufficientFundsArgs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("paymentMethodFlow",
            "controlFlow", "amount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "paymentMethodFlow")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "controlFlow")

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "amount")

    @Volatile
    private var constructorRef: Constructor<InsufficientFundsArgs>? = null

    override fun fromJson(reader: JsonReader): InsufficientFundsArgs {
        var paymentMethodFlow: Boolean? = null
        var controlFlow: String? = null
        var amount: Long? = null
        // Bit 2 (value 4) matches amount, the third constructor parameter; a set bit means the
        // default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentMethodFlow = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentMethodFlow", "paymentMethodFlow", reader)
                }

                1 -> {
                    controlFlow = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                }

                2 -> {
                    amount = longAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null amount, so the explicit null is
                    // passed.
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with all three keys the mask becomes -1 and not 4, which is -5, so this branch
        // runs; without amount the mask stays -1 and the reflective branch runs.
        return if (mask0 == 4.inv()) {
            InsufficientFundsArgs(
                    paymentMethodFlow = paymentMethodFlow ?: throw Util.missingProperty("paymentMethodFlow",
                    "paymentMethodFlow", reader),
                    controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow",
                            "controlFlow", reader),
                    amount = amount
            )
        } else {
            // The parameters are the three properties, then the mask int and the
            // default-constructor marker; the lookup is cached, and @Volatile publishes it across
            // threads.
            val localConstructor: Constructor<InsufficientFundsArgs> = this.constructorRef ?:
            InsufficientFundsArgs::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Required values are still checked here, since the mask only tracks amount; null is
            // passed for the marker.
            localConstructor.newInstance(
                    paymentMethodFlow ?: throw Util.missingProperty("paymentMethodFlow",
                            "paymentMethodFlow", reader),
                    controlFlow ?: throw Util.missingProperty("controlFlow",
                            "controlFlow", reader),
                    amount,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes all three keys in declaration order; a null argument is rejected before anything is
     * written.
     */
    override fun toJson(writer: JsonWriter, value: InsufficientFundsArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentMethodFlow")
        booleanAdapter.toJson(writer, value.paymentMethodFlow)
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.name("amount")
        longAdapter.toJson(writer, value.amount)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(InsufficientFundsArgs)") }
}
