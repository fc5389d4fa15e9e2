/*
 * Converts a JSON object to and from PaymentMethod with Moshi. fromJson reads names in any order,
 * decodes each value with a string, boolean or nullable string delegate, and records in mask0
 * whether payment_info and corporate_account_name were seen. The four required properties are
 * checked after the object ends. The result is then built by the plain constructor or by a cached
 * reflective one that fills in defaults. toJson writes the six properties in a fixed order.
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

public class PaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentMethod>() {
    /**
     * The indices 0 to 5 returned by selectName follow this order and must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "is_editable",
            "payment_provider", "payment_info", "corporate_account_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isEditable")

    /**
     * Has the same String type as stringAdapter, but its results are not null-checked, so JSON
     * nulls for the two optional fields pass through.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "paymentInfo")

    @Volatile
    private var constructorRef: Constructor<PaymentMethod>? = null

    public override fun fromJson(reader: JsonReader): PaymentMethod {
        var id: String? = null
        var title: String? = null
        // Declared as Boolean? so that a value never read (null) can be told apart from false when
        // the required properties are checked.
        var isEditable: Boolean? = null
        var paymentProvider: String? = null
        var paymentInfo: String? = null
        var renlaLorName: String? = null
        // A cleared bit marks a property with a default value that was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields throw here on a JSON null and, if never present, throw
                // missingProperty after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                        reader)
                2 -> isEditable = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isEditable",
                        "is_editable", reader)
                3 -> paymentProvider = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("paymentProvider", "payment_provider", reader)
                4 -> {
                    paymentInfo = nullableStringAdapter.fromJson(reader)
                    // Bit 4 marks the fifth constructor parameter, paymentInfo; bit 5 below marks
                    // renlaLorName.
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    renlaLorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // -49 is -1 with bits 4 and 5 cleared (16+32 = 48): both optional fields appeared, even if
        // as null, so no defaults are needed.
        if (mask0 == -49) {
            return PaymentMethod(
                id = id ?: throw missingProperty("id", "id", reader),
                title = title ?: throw missingProperty("title", "title", reader),
                isEditable = isEditable ?: throw missingProperty("isEditable", "is_editable", reader),
                paymentProvider = paymentProvider ?: throw missingProperty("paymentProvider",
                        "payment_provider", reader),
                paymentInfo = paymentInfo,
                renlaLorName = renlaLorName,
            )
        } else {
            // The synthetic constructor fills in defaults for the properties that were not read.
            val localConstructor: Constructor<PaymentMethod> = this.constructorRef
                    ?: PaymentMethod::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // For example, with payment_info present but corporate_account_name absent, mask0 is
            // -17; bit 5 stays set, so the constructor substitutes its default of null for
            // renlaLorName.
            return localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                title ?: throw missingProperty("title", "title", reader),
                isEditable ?: throw missingProperty("isEditable", "is_editable", reader),
                paymentProvider ?: throw missingProperty("paymentProvider", "payment_provider",
                        reader),
                paymentInfo,
                renlaLorName,
                mask0,
                null
            )
        }
    }

    /**
     * Writes corporate_account_name from renlaLorName and passes null optional values to the
     * nullable delegate unchanged.
     */
    public override fun toJson(writer: JsonWriter, value_: PaymentMethod?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("is_editable")
        booleanAdapter.toJson(writer, value_.isEditable)
        writer.name("payment_provider")
        stringAdapter.toJson(writer, value_.paymentProvider)
        writer.name("payment_info")
        nullableStringAdapter.toJson(writer, value_.paymentInfo)
        writer.name("corporate_account_name")
        nullableStringAdapter.toJson(writer, value_.renlaLorName)
        writer.endObject()
    }

    /**
     * 35 equals the length of the built text.
     */
    public override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PaymentMethod").append(')')
    }
}
