/*
 * Reads and writes FenbeTroArgs as one JSON object for Moshi. fromJson walks the object's keys and
 * matches each against a fixed name table by index. It decodes each value with one of three
 * delegate adapters fetched once from the Moshi instance at construction. After the loop it builds
 * the data class, failing on any required field that never appeared. toJson writes all five keys
 * in declaration order.
 */
package tormevan.app.ui.screens.fenbetro

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FenbeTroArgsJsonAdapter(moshi: Moshi) : JsonAdapter<FenbeTroArgs>() {
    /**
     * Indices 0 to 4 of this table are the branch numbers in fromJson's when, so reordering these
     * names without renumbering the branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "amount",
        "amountFormatted",
        "paymentMethodId",
        "paymentProvider",
        "onDismissPopUpTo",
    )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "amount")

    /**
     * Also used for paymentProvider; a JSON null from it is turned into an error at each call
     * site.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "amountFormatted")

    /**
     * Same String type as stringAdapter, but its results are stored as they are, so
     * paymentMethodId and onDismissPopUpTo accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentMethodId")

    override fun fromJson(reader: JsonReader): FenbeTroArgs {
        // For the required fields, null here means the key has not been seen yet, which the checks
        // after the loop report as a missing property.
        var amount: Long? = null
        var amountFormatted: String? = null
        var paymentMethodId: String? = null
        var paymentProvider: String? = null
        var onDismissPopUpTo: String? = null

        reader.beginObject()

        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field fails here, with a different
                    // error from a key that is absent altogether.
                    amount = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amount", "amount", reader)
                }
                1 -> {
                    amountFormatted = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("amountFormatted", "amountFormatted", reader)
                }
                2 -> {
                    paymentMethodId = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    paymentProvider = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentProvider", "paymentProvider", reader)
                }
                4 -> {
                    onDismissPopUpTo = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"amountFormatted":"x","paymentProvider":"p"} fails with missingProperty for
        // amount, while leaving out both nullable keys just yields nulls.
        return FenbeTroArgs(
            amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
            amountFormatted = amountFormatted ?: throw Util.missingProperty("amountFormatted", "amountFormatted", reader),
            paymentMethodId = paymentMethodId,
            paymentProvider = paymentProvider ?: throw Util.missingProperty("paymentProvider", "paymentProvider", reader),
            onDismissPopUpTo = onDismissPopUpTo,
        )
    }

    override fun toJson(writer: JsonWriter, value: FenbeTroArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        // Keys are written in the same order as the options table and the constructor parameters.
        writer.name("amount")
        longAdapter.toJson(writer, value.amount)
        writer.name("amountFormatted")
        stringAdapter.toJson(writer, value.amountFormatted)
        writer.name("paymentMethodId")
        nullableStringAdapter.toJson(writer, value.paymentMethodId)
        writer.name("paymentProvider")
        stringAdapter.toJson(writer, value.paymentProvider)
        writer.name("onDismissPopUpTo")
        nullableStringAdapter.toJson(writer, value.onDismissPopUpTo)

        writer.endObject()
    }

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter").append('(').append("FenbeTroArgs").append(')') }
}
