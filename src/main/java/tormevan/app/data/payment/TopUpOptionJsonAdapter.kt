/*
 * Converts TopUpOption to and from a JSON object, reading keys in any order into local variables
 * and building the object once the object closes. Unknown keys are skipped, and a null or missing
 * value for any property except bonus throws the exception built by Util. A bit mask records
 * whether bonus was seen: if it was, the primary constructor is called directly; if not, a
 * default-argument constructor found by reflection lets bonus take its declared default.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress(
    "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "USELESS_CAST",
)
class TopUpOptionJsonAdapter(moshi: Moshi) : JsonAdapter<TopUpOption>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("price", "bonus", "value", "payment_currency_code", "payment_country_code")
    /**
     * This one String adapter also reads and writes payment_currency_code and
     * payment_country_code.
     */
    private val priceAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "price")
    private val bonusAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "bonus")
    private val valueAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "value")
    /**
     * Cached on first use; concurrent first calls may each look it up, and either stores the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TopUpOption?>? = null
    override fun fromJson(reader: JsonReader): TopUpOption? {
        var localConstructor: Constructor<TopUpOption?>?
        reader.beginObject()
        var price: String? = null
        var bonus: String? = null
        var value: Int? = null
        var paymentCurrencyCode: String? = null
        var paymentCountryCode: String? = null
        // All bits start set; bit 1 is cleared only when the bonus key is read, so after the loop
        // mask0 tells whether bonus still needs its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra keys do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    price = priceAdapter.fromJson(reader)
                    if (price == null) throw Util.unexpectedNull("price", "price", reader)
                }
                1 -> {
                    bonus = bonusAdapter.fromJson(reader)
                    // A JSON null for bonus is accepted and still counts as present.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    value = valueAdapter.fromJson(reader)
                    if (value == null) throw Util.unexpectedNull("value__", "value", reader)
                }
                3 -> {
                    paymentCurrencyCode = priceAdapter.fromJson(reader)
                    if (paymentCurrencyCode == null) throw Util.unexpectedNull("paymentCurrencyCode", "payment_currency_code", reader)
                }
                4 -> {
                    paymentCountryCode = priceAdapter.fromJson(reader)
                    if (paymentCountryCode == null) throw Util.unexpectedNull("paymentCountryCode", "payment_country_code", reader)
                }
            }
        }
        reader.endObject()
        // Every optional property was read, so no defaults have to be filled in
        if (mask0 == 0xFFFFFFFD.toInt()) {
            // Example: a bonus key turns mask0 from -1 into -1 and 2.inv(), which is 0xFFFFFFFD,
            // so this branch runs; the elvis throws still catch required keys that never appeared.
            return TopUpOption(
                price = price ?: throw Util.missingProperty("price", "price", reader),
                bonus = bonus,
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                paymentCurrencyCode = paymentCurrencyCode
                    ?: throw Util.missingProperty("paymentCurrencyCode", "payment_currency_code", reader),
                paymentCountryCode = paymentCountryCode
                    ?: throw Util.missingProperty("paymentCountryCode", "payment_country_code", reader))
        } else {
            localConstructor = constructorRef
            if (localConstructor == null) {
                // The lookup needs the five property types, then the int mask and the marker
                // class, in constructor order; without a bonus key mask0 stays -1, and its set bit
                // 1 makes the constructor use bonus's default of null.
                localConstructor = TopUpOption::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                price ?: throw Util.missingProperty("price", "price", reader),
                bonus,
                value ?: throw Util.missingProperty("value__", "value", reader),
                paymentCurrencyCode ?: throw Util.missingProperty("paymentCurrencyCode", "payment_currency_code", reader),
                paymentCountryCode ?: throw Util.missingProperty("paymentCountryCode", "payment_country_code", reader),
                mask0, null)
        }
    }

    /**
     * Writes all five keys in declaration order; a null bonus is written or dropped according to
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: TopUpOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price")
        this.priceAdapter.toJson(writer, value_.price)
        writer.name("bonus")
        this.bonusAdapter.toJson(writer, value_.bonus)
        writer.name("value")
        this.valueAdapter.toJson(writer, value_.value)
        writer.name("payment_currency_code")
        this.priceAdapter.toJson(writer, value_.paymentCurrencyCode)
        writer.name("payment_country_code")
        this.priceAdapter.toJson(writer, value_.paymentCountryCode)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact length of the label appended below.
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(TopUpOption)")
        return sb.toString()
    }
}
