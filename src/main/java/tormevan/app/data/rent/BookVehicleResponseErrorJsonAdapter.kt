/*
 * Converts BookVehicleResponseError to and from JSON, where each of the nine constructor
 * parameters has a default. fromJson collects keys into locals and clears one mask bit per key
 * seen, bit i for options index i. After the object closes, a mask with all nine low bits cleared
 * selects the plain constructor. Any other mask goes to the reflectively found defaults
 * constructor, so absent keys take their declared defaults. toJson writes all nine keys in options
 * order, and the defaults constructor is looked up on first need and cached in constructorRef.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.app.data.vehicle.SelectedPaymentMethod

public class BookVehicleResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<BookVehicleResponseError>() {
    /**
     * The index in this list equals both the constructor position and the mask bit: message is bit
     * 0x1 and action is bit 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "action_open_wallet",
        "action_save_card", "action_open_payment_method", "action_document_verification_required",
        "user_verification_id", "error", "selected_payment_method", "action")

    /**
     * This nullable String adapter is shared by message, userVerificationId, error and action, so
     * a JSON null is accepted for any of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    /**
     * This non-null Boolean adapter is shared by the three action_ flags, so an explicit null for
     * any of them throws.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "actionOpenWallet")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "actionDocumentVerificationRequired")

    private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod?> =
        moshi.adapter(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")

    @Volatile
    private var constructorRef: Constructor<BookVehicleResponseError>? = null

    override fun fromJson(reader: JsonReader): BookVehicleResponseError {
        // The primitive flags start false because the defaults constructor needs a value in every
        // slot; when a key is absent its bit stays set and the constructor replaces this
        // placeholder with the declared default.
        var actionOpenWallet: Boolean = false
        var actionSaveCard: Boolean = false
        var actionOpenPaymentMethod: Boolean = false
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1
        var message: String? = null
        var actionDocumentVerificationRequired: Boolean? = null
        var userVerificationId: String? = null
        var error: String? = null
        var selectedPaymentMethod: SelectedPaymentMethod? = null
        var action: String? = null
        while (reader.hasNext()) {
            // Unmatched keys return -1 and are skipped with their values, leaving the mask
            // unchanged.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    // Clearing the bit marks this parameter as supplied, even when the supplied
                    // value is null.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // Unlike the nullable fields, a null is rejected here at once, because the
                    // property type is a non-null Boolean.
                    actionOpenWallet = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionOpenWallet", "action_open_wallet", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    actionSaveCard = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionSaveCard", "action_save_card", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    actionOpenPaymentMethod = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("actionOpenPaymentMethod", "action_open_payment_method", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    actionDocumentVerificationRequired = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    userVerificationId = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    error = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    action = stringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with bits 0x1 through 0x100 cleared (511 inverted), meaning all nine keys
        // appeared. For example, a body with only message and error gives -1 and 0x1.inv() and
        // 0x40.inv() = -66, so the defaults branch runs.
        if (mask == -512) {
            return BookVehicleResponseError(message, actionOpenWallet, actionSaveCard, actionOpenPaymentMethod,
                actionDocumentVerificationRequired, userVerificationId, error, selectedPaymentMethod, action)
        } else {
            // Some defaulted parameters are missing: use the synthetic defaults constructor.
            val localConstructor: Constructor<BookVehicleResponseError> = this.constructorRef
                ?: BookVehicleResponseError::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    SelectedPaymentMethod::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask follows the nine values and a null fills the trailing marker parameter;
            // with a mask of -66, every parameter except message and error takes its declared
            // default.
            return localConstructor.newInstance(
                message,
                actionOpenWallet,
                actionSaveCard,
                actionOpenPaymentMethod,
                actionDocumentVerificationRequired,
                userVerificationId,
                error,
                selectedPaymentMethod,
                action,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookVehicleResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written unconditionally in options order, nulls included, through the
        // same adapters used for reading.
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("action_open_wallet")
        booleanAdapter.toJson(writer, value_.actionOpenWallet)
        writer.name("action_save_card")
        booleanAdapter.toJson(writer, value_.actionSaveCard)
        writer.name("action_open_payment_method")
        booleanAdapter.toJson(writer, value_.actionOpenPaymentMethod)
        writer.name("action_document_verification_required")
        nullableBooleanAdapter.toJson(writer, value_.actionDocumentVerificationRequired)
        writer.name("user_verification_id")
        stringAdapter.toJson(writer, value_.userVerificationId)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.name("selected_payment_method")
        selectedPaymentMethodAdapter.toJson(writer, value_.selectedPaymentMethod)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }

    /**
     * Capacity 46 is the exact length: 21 for "GeneratedJsonAdapter(", 24 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("BookVehicleResponseError").append(')')
    }
}
