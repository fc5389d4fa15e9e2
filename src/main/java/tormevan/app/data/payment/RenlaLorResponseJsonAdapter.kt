/*
 * Converts RenlaLorResponse to and from JSON with a list under input_fields and an optional
 * payment method. fromJson clears bit 1 or bit 2 of mask0 when each key appears and skips every
 * other key. When both appear it builds the object directly; otherwise the mask sends the missing
 * ones to their Kotlin defaults through a cached reflective constructor.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RenlaLorResponse with the keys input_fields and payment_method.
 */
class RenlaLorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenlaLorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("input_fields", "payment_method")

    /**
     * The parameterized type List<InputField> lets Moshi build a list adapter whose items go
     * through the InputField adapter.
     */
    private val inputFieldsAdapter: JsonAdapter<List<InputField>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, InputField::class.java),
            emptySet(), "inputFields")

    private val paymentMethodAdapter: JsonAdapter<CorporatePaymentMethod?> =
            moshi.adapter(CorporatePaymentMethod::class.java, emptySet(), "paymentMethod")

    @Volatile
    private var cachedConstructor: Constructor<RenlaLorResponse>? = null

    override fun fromJson(reader: JsonReader): RenlaLorResponse? {
        var inputFields: List<InputField>? = null
        var paymentMethod: CorporatePaymentMethod? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    inputFields = inputFieldsAdapter.fromJson(reader)
                    // An explicit null is rejected even though the property has a default; the
                    // default applies only when the key is absent.
                    if (inputFields == null) {
                        throw Util.unexpectedNull("inputFields", "input_fields", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // A JSON null for payment_method is kept as null, and the key still counts as
                    // present.
                    paymentMethod = paymentMethodAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 1 and 2 cleared, so both keys were seen. inputFields cannot be null
        // here, because the null check in its branch would have thrown.
        if (mask0 == -4) {
            return RenlaLorResponse(inputFields!!, paymentMethod)
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<RenlaLorResponse> =
                    this.cachedConstructor
                    ?: RenlaLorResponse::class.java.getDeclaredConstructor(MutableList::class.java,
                    CorporatePaymentMethod::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it
                    }
            // If input_fields was absent, the null passed here is ignored, since bit 1 tells the
            // constructor to use the empty-list default.
            return localConstructor.newInstance(inputFields, paymentMethod, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RenlaLorResponse?) {
        // A null value throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("input_fields")
        inputFieldsAdapter.toJson(writer, value.inputFields)
        writer.name("payment_method")
        paymentMethodAdapter.toJson(writer, value.paymentMethod)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RenlaLorResponse)"
    }
}
