/*
 * Converts StartRideResponseError to and from JSON. fromJson starts each local at the default the
 * data class declares and overwrites it for each recognised key. It then always calls the full
 * constructor, so this adapter needs no bit mask or reflection. If a default in the data class
 * changes, the matching initial value here must change with it. toJson writes all seven keys in
 * declaration order and hands the nested payment method to Moshi's adapter for
 * SelectedPaymentMethod.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartRideResponseErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartRideResponseError>() {

    /**
     * The positions 0 to 6 are the branch numbers in fromJson, so reordering these names means
     * renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "message",
        "action_open_wallet",
        "action_open_payment_method",
        "action_document_verification_required",
        "user_verification_id",
        "error",
        "selected_payment_method",
    )

    /**
     * Shared by all three nullable string fields, message, user_verification_id and error, for
     * both reading and writing.
     */
    private val messageAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "message",
    )

    /**
     * Primitive boolean adapter; it yields null only for a JSON null, which the callers reject
     * with unexpectedNull.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "actionOpenWallet",
    )

    /**
     * Boxed type, so a JSON null reads as null and the property keeps three states: true, false
     * and unset.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "actionDocumentVerificationRequired",
    )

    private val selectedPaymentMethodAdapter =
        moshi.adapter<SelectedPaymentMethod?>(SelectedPaymentMethod::class.java, kotlin.collections.emptySet(), "selectedPaymentMethod")

    override fun fromJson(reader: JsonReader): StartRideResponseError {

        var message: String? = null
        // These start values match the data-class defaults, so an absent key gives the same result
        // the Kotlin constructor would.
        var actionOpenWallet = false
        var actionOpenPaymentMethod = false
        var actionDocumentVerificationRequired: Boolean? = null
        var userVerificationId: String? = null
        var error: String? = null
        var selectedPaymentMethod: SelectedPaymentMethod? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> message = messageAdapter.fromJson(reader)

                1 -> {
                    // An absent key leaves false in place; an explicit null is rejected rather
                    // than read as false.
                    actionOpenWallet = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "actionOpenWallet",
                            "action_open_wallet",
                            reader,
                        )
                }

                2 -> {
                    actionOpenPaymentMethod = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "actionOpenPaymentMethod",
                            "action_open_payment_method",
                            reader,
                        )
                }

                3 -> {
                    // An absent key and an explicit null both end as null here.
                    actionDocumentVerificationRequired =
                        nullableBooleanAdapter.fromJson(reader)
                }

                4 -> userVerificationId = messageAdapter.fromJson(reader)

                5 -> error = messageAdapter.fromJson(reader)

                // The nested object is parsed by whichever adapter Moshi resolved for
                // SelectedPaymentMethod, so that adapter's required-field errors surface from this
                // call.
                6 -> selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader)


                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return StartRideResponseError(
            message = message,
            actionOpenWallet = actionOpenWallet,
            actionOpenPaymentMethod = actionOpenPaymentMethod,
            actionDocumentVerificationRequired = actionDocumentVerificationRequired,
            userVerificationId = userVerificationId,
            error = error,
            selectedPaymentMethod = selectedPaymentMethod,
        )
    }

    override fun toJson(writer: JsonWriter, value: StartRideResponseError?) {

        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("message")
        messageAdapter.toJson(writer, value.message)

        writer.name("action_open_wallet")
        booleanAdapter.toJson(writer, value.actionOpenWallet)

        writer.name("action_open_payment_method")
        booleanAdapter.toJson(writer, value.actionOpenPaymentMethod)

        writer.name("action_document_verification_required")
        // A null here is written as JSON null only if the writer serializes nulls; otherwise Moshi
        // drops the pending name as well.
        nullableBooleanAdapter.toJson(
            writer,
            value.actionDocumentVerificationRequired,
        )

        writer.name("user_verification_id")
        messageAdapter.toJson(writer, value.userVerificationId)

        writer.name("error")
        messageAdapter.toJson(writer, value.error)

        writer.name("selected_payment_method")
        selectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(StartRideResponseError)"
}
