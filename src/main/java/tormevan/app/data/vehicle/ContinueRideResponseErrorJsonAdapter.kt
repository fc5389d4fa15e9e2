/*
 * Converts ContinueRideResponseError to and from JSON while keeping the data class defaults for
 * keys the input leaves out. fromJson records in a bit mask which of the four keys it read. When
 * all were read it calls the normal constructor; otherwise it passes the mask to the
 * defaults-aware constructor, so unread parameters take their Kotlin defaults. That constructor is
 * found by reflection on first need and cached in constructorRef. toJson writes all four
 * properties on every call.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ContinueRideResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ContinueRideResponseError>() {
    private val options =
        JsonReader.Options.of("message", "action_insufficient_funds", "insufficient_funds_amount",
            "payment_method_flow")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "actionInsufficientFunds")
    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "insufficientFundsAmount")
    /**
     * Volatile so a constructor looked up on one thread is seen by others; concurrent first calls
     * may each look it up, and either result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<ContinueRideResponseError>? = null

    override fun fromJson(reader: JsonReader): ContinueRideResponseError {
        var message: String? = null
        // These locals start at false only as placeholders; when the key is absent its mask bit
        // stays set and the constructor substitutes the default instead.
        var actionInsufficientFunds: Boolean? = false
        var insufficientFundsAmount: Long? = null
        var paymentMethodFlow: Boolean? = false

        reader.beginObject()
        // Each property read clears its bit; -16 means all four were present
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // message and insufficient_funds_amount accept JSON null, which still clears
                    // the bit, so an explicit null is passed as a value rather than as a default.
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    // The booleans reject JSON null outright, so these locals never hold null and
                    // the !! below never throws.
                    actionInsufficientFunds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "actionInsufficientFunds", "action_insufficient_funds", reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    insufficientFundsAmount = longAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    paymentMethodFlow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "paymentMethodFlow", "payment_method_flow", reader)
                    mask = mask and (1 shl 3).inv()
                }
            }
        }
        reader.endObject()
        if (mask == -16) {
            return ContinueRideResponseError(
                message = message,
                actionInsufficientFunds = actionInsufficientFunds!!,
                insufficientFundsAmount = insufficientFundsAmount,
                paymentMethodFlow = paymentMethodFlow!!
            )
        }
        // Example: input {"message":"x"} clears only bit 0, leaving mask -2; bits 1 to 3 stay set,
        // so the constructor uses false, null and false for the other three.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = ContinueRideResponseError::class.java.getDeclaredConstructor(String::class.java,
                Boolean::class.javaPrimitiveType, Long::class.javaObjectType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructorRef
        }
        val newInstance = constructorRef.newInstance(message, actionInsufficientFunds, insufficientFundsAmount,
            paymentMethodFlow, mask, null)
        return newInstance
    }

    override fun toJson(writer: JsonWriter, value: ContinueRideResponseError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("action_insufficient_funds")
        booleanAdapter.toJson(writer, value.actionInsufficientFunds)
        writer.name("insufficient_funds_amount")
        longAdapter.toJson(writer, value.insufficientFundsAmount)
        writer.name("payment_method_flow")
        booleanAdapter.toJson(writer, value.paymentMethodFlow)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContinueRideResponseError)"
}
