/*
 * Converts DeletePaymentMethodBody to and from JSON with Moshi, mapping paymentMethodId to
 * payment_method_id and controlFlow to flow. fromJson gathers both strings in any key order and
 * builds the object once the JSON object closes. toJson writes payment_method_id, then flow,
 * through one shared String adapter.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeletePaymentMethodBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeletePaymentMethodBody>() {
    private val deletePaymentMethodBodyOptions: JsonReader.Options =
        JsonReader.Options.of("payment_method_id", "flow")

    private val deletePaymentMethodBodyStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "paymentMethodId",
        )

    override fun fromJson(reader: JsonReader): DeletePaymentMethodBody {
        var paymentMethodId: String? = null
        var controlFlow: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 is payment_method_id and 1 is flow; -1 covers every other key. A repeated key
            // overwrites the earlier value.
            when (reader.selectName(deletePaymentMethodBodyOptions)) {
                0 -> {
                    paymentMethodId =
                        deletePaymentMethodBodyStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "paymentMethodId",
                                "payment_method_id",
                                reader,
                            )
                }

                1 -> {
                    // Errors name both the Kotlin property and the JSON key, here controlFlow and
                    // flow, because they differ.
                    controlFlow =
                        deletePaymentMethodBodyStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "controlFlow",
                                "flow",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are reported only after the whole object is read: {"flow":"x"} fails on
        // payment_method_id.
        return DeletePaymentMethodBody(
            paymentMethodId = paymentMethodId ?: throw Util.missingProperty(
                "paymentMethodId",
                "payment_method_id",
                reader,
            ),
            controlFlow = controlFlow ?: throw Util.missingProperty(
                "controlFlow",
                "flow",
                reader,
            ),
        )
    }

    /**
     * A null value throws instead of being written as JSON null; every call writes both keys.
     */
    override fun toJson(writer: JsonWriter, value_: DeletePaymentMethodBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_method_id")
        deletePaymentMethodBodyStringAdapter.toJson(writer, value_.paymentMethodId)
        writer.name("flow")
        deletePaymentMethodBodyStringAdapter.toJson(writer, value_.controlFlow)
        writer.endObject()
    }

    /**
     * 45 = 21 for "GeneratedJsonAdapter(" + 23 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DeletePaymentMethodBody").append(')')
    }
}
