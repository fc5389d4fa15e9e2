/*
 * Converts between a JSON object and DeletePaymentMethodResponse using Moshi. fromJson reads
 * fields in any order, decodes each value with a per-type delegate adapter, and tracks in a
 * bitmask whether selected_payment_method_id was seen. toJson writes the three fields back in a
 * fixed order. The constructor that applies defaults, used when that field is absent, is looked up
 * once and kept in constructorRef for all later calls on this adapter.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import tormevan.app.data.vehicle.SelectedPaymentMethod

public class DeletePaymentMethodResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeletePaymentMethodResponse>() {
    /**
     * The order of these names sets the indices 0 to 2 that selectName returns, so any reordering
     * here must be matched in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
            "selected_payment_method_id", "selected_payment_method")

    private val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "status")

    private val selectedPaymentMethodIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "selectedPaymentMethodId")

    private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod> =
            moshi.adapter(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")

    /**
     * Volatile so a constructor stored by one thread is seen by others; if two threads race, each
     * looks it up and stores an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<DeletePaymentMethodResponse>? = null

    public override fun fromJson(reader: JsonReader): DeletePaymentMethodResponse {
        var status: Int? = null
        var selectedPaymentMethodId: String? = null
        var selectedPaymentMethod: SelectedPaymentMethod? = null
        // A cleared bit marks a property with a default value that was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for status or selected_payment_method fails at once, while an absent
                // one fails only after the object ends, through missingProperty.
                0 -> status = statusAdapter.fromJson(reader) ?: throw unexpectedNull("status",
                        "status", reader)
                1 -> {
                    selectedPaymentMethodId = selectedPaymentMethodIdAdapter.fromJson(reader)
                    // Clearing bit 1 (the second constructor parameter) records that the field was
                    // present; a JSON null here is kept as null rather than rejected.
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader) ?:
                        throw unexpectedNull("selectedPaymentMethod", "selected_payment_method",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 1 is ever cleared, so -3 means selected_payment_method_id was read and the
        // plain constructor can take every value; an object without that key leaves mask0 at -1
        // and takes the path below.
        if (mask0 == -3) {
            return DeletePaymentMethodResponse(
                status = status ?: throw missingProperty("status", "status", reader),
                selectedPaymentMethodId = selectedPaymentMethodId,
                selectedPaymentMethod = selectedPaymentMethod ?: throw
                        missingProperty("selectedPaymentMethod", "selected_payment_method", reader),
            )
        } else {
            // The synthetic constructor fills in defaults for the properties that were not read.
            val localConstructor: Constructor<DeletePaymentMethodResponse> = this.constructorRef
                    ?: DeletePaymentMethodResponse::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, String::class.java,
                        SelectedPaymentMethod::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The set bits in mask0 tell the constructor which parameters to replace with their
            // declared defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                status ?: throw missingProperty("status", "status", reader),
                selectedPaymentMethodId,
                selectedPaymentMethod ?: throw missingProperty("selectedPaymentMethod",
                        "selected_payment_method", reader),
                mask0,
                null
            )
        }
    }

    /**
     * Writes all three properties every time, and rejects a null value_ instead of writing it.
     */
    public override fun toJson(writer: JsonWriter, value_: DeletePaymentMethodResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        statusAdapter.toJson(writer, value_.status)
        writer.name("selected_payment_method_id")
        selectedPaymentMethodIdAdapter.toJson(writer, value_.selectedPaymentMethodId)
        writer.name("selected_payment_method")
        selectedPaymentMethodAdapter.toJson(writer, value_.selectedPaymentMethod)
        writer.endObject()
    }

    /**
     * The capacity of 49 is exactly the length of the text built below.
     */
    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DeletePaymentMethodResponse").append(')')
    }
}
