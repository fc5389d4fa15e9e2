/*
 * Converts PaymentMethodsResponse to and from JSON with nine snake_case keys. fromJson reads keys
 * in any order and skips unknown ones. It throws for explicit nulls on non-nullable properties and
 * for absent required ones, and it records in a bit mask which defaulted properties appeared. If
 * every defaulted property appeared, it calls the plain constructor; otherwise it calls Kotlin's
 * synthetic defaults constructor, which it looks up by reflection once and caches. toJson writes
 * all nine keys in declaration order, and several String properties share one adapter instance.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.app.data.vehicle.SelectedPaymentMethod
import strings.StringBuilders

class PaymentMethodsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodsResponse>() {

    /**
     * Positions 0 to 8 must match the when branches in fromJson and the parameter order of the
     * constructors it calls.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "payment_methods",
        "selected_payment_method_id",
        "add_payment_methods",
        "merchant_name",
        "payment_country_code",
        "payment_currency_code",
        "stripe_public_key",
        "corporate_method",
        "selected_payment_method",
    )

    private val paymentMethodsAdapter: JsonAdapter<List<PaymentMethod>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PaymentMethod::class.java,
        ),
        emptySet(),
        "paymentMethods",
    )

    /**
     * This nullable String adapter is also reused for stripe_public_key in both directions, which
     * is why that key gets no null check.
     */
    private val selectedPaymentMethodIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "selectedPaymentMethodId",
    )

    private val addPaymentMethodsAdapter: JsonAdapter<List<AddPaymentMethod>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            AddPaymentMethod::class.java,
        ),
        emptySet(),
        "addPaymentMethods",
    )

    /**
     * Shared by merchant_name, payment_country_code and payment_currency_code; the name passed to
     * Moshi is only that of the first.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "merchantName",
    )

    private val corporateMethodAdapter: JsonAdapter<CorporateMethod?> = moshi.adapter(
        CorporateMethod::class.java,
        emptySet(),
        "corporateMethod",
    )

    private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod> = moshi.adapter(
        SelectedPaymentMethod::class.java,
        emptySet(),
        "selectedPaymentMethod",
    )

    /**
     * Volatile so a constructor cached by one thread is visible to the others; a race between
     * threads only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<PaymentMethodsResponse>? = null

    /**
     * Each local starts null and is filled only when its key appears. A duplicate key overwrites
     * the earlier value.
     */
    override fun fromJson(reader: JsonReader): PaymentMethodsResponse {
        var paymentMethods: List<PaymentMethod>? = null
        var selectedPaymentMethodId: String? = null
        var addPaymentMethods: List<AddPaymentMethod>? = null
        var merchantName: String? = null
        var paymentCountryCode: String? = null
        var paymentCurrencyCode: String? = null
        var stripePublicKey: String? = null
        var corporateMethod: CorporateMethod? = null
        var selectedPaymentMethod: SelectedPaymentMethod? = null
        // A cleared bit marks an optional property read from the JSON; set bits fall back to constructor defaults.
        var mask0 = -1

        // Bits 0, 1, 2, 6 and 7 track the defaulted properties: payment_methods,
        // selected_payment_method_id, add_payment_methods, stripe_public_key and corporate_method.
        // Bits 3, 4, 5 and 8 belong to required properties and stay set.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    paymentMethods = paymentMethodsAdapter.fromJson(reader)
                    if (paymentMethods == null) {
                        throw Util.unexpectedNull(
                            "paymentMethods",
                            "payment_methods",
                            reader,
                        )
                    }
                    // -2 clears bit 0. The bit is cleared only after the null check, so it is
                    // cleared only for a non-null list.
                    mask0 = mask0 and -2
                }

                1 -> {
                    selectedPaymentMethodId = selectedPaymentMethodIdAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }

                2 -> {
                    addPaymentMethods = addPaymentMethodsAdapter.fromJson(reader)
                    if (addPaymentMethods == null) {
                        throw Util.unexpectedNull(
                            "addPaymentMethods",
                            "add_payment_methods",
                            reader,
                        )
                    }
                    mask0 = mask0 and -5
                }

                3 -> {
                    merchantName = stringAdapter.fromJson(reader)
                    if (merchantName == null) {
                        throw Util.unexpectedNull(
                            "merchantName",
                            "merchant_name",
                            reader,
                        )
                    }
                }

                4 -> {
                    paymentCountryCode = stringAdapter.fromJson(reader)
                    if (paymentCountryCode == null) {
                        throw Util.unexpectedNull(
                            "paymentCountryCode",
                            "payment_country_code",
                            reader,
                        )
                    }
                }

                5 -> {
                    paymentCurrencyCode = stringAdapter.fromJson(reader)
                    if (paymentCurrencyCode == null) {
                        throw Util.unexpectedNull(
                            "paymentCurrencyCode",
                            "payment_currency_code",
                            reader,
                        )
                    }
                }

                6 -> {
                    // An explicit null here is kept and clears bit 6, so the result holds null
                    // rather than the declared default of ""; only an absent key yields "".
                    stripePublicKey = selectedPaymentMethodIdAdapter.fromJson(reader)
                    mask0 = mask0 and -65
                }

                7 -> {
                    corporateMethod = corporateMethodAdapter.fromJson(reader)
                    mask0 = mask0 and -129
                }

                8 -> {
                    selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader)
                    // An explicit null for this required key throws unexpectedNull here, while an
                    // absent key throws missingProperty after endObject.
                    if (selectedPaymentMethod == null) {
                        throw Util.unexpectedNull(
                            "selectedPaymentMethod",
                            "selected_payment_method",
                            reader,
                        )
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -200 is -1 with bits 0, 1, 2, 6 and 7 cleared (1+2+4+64+128 = 199), which means every
        // defaulted key was read. A response missing only stripe_public_key ends at -136 and takes
        // the reflective branch.
        if (mask0 == -200) {
            // The !! on the two lists holds here because their bits are cleared only after
            // non-null reads.
            return PaymentMethodsResponse(
                paymentMethods!!,
                selectedPaymentMethodId,
                addPaymentMethods!!,
                merchantName ?: throw Util.missingProperty(
                    "merchantName",
                    "merchant_name",
                    reader
                ),
                paymentCountryCode ?: throw Util.missingProperty(
                    "paymentCountryCode",
                    "payment_country_code",
                    reader
                ),
                paymentCurrencyCode ?: throw Util.missingProperty(
                    "paymentCurrencyCode",
                    "payment_currency_code",
                    reader
                ),
                stripePublicKey,
                corporateMethod,
                selectedPaymentMethod
                    ?: throw Util.missingProperty("selectedPaymentMethod", "selected_payment_method", reader),
            )
        } else {
            // The parameter types mirror the nine properties, followed by the int mask and
            // Kotlin's DefaultConstructorMarker. List::class.java is used because generic types
            // are erased.
            val constructor = cachedConstructor
                ?: (PaymentMethodsResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    CorporateMethod::class.java,
                    SelectedPaymentMethod::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it })
            // Required properties still throw missingProperty when absent. For defaulted
            // properties, set bits make the constructor replace the passed nulls with their
            // defaults; for example, an absent payment_methods becomes an empty list.
            return constructor.newInstance(
                paymentMethods,
                selectedPaymentMethodId,
                addPaymentMethods,
                merchantName ?: throw Util.missingProperty("merchantName", "merchant_name", reader),
                paymentCountryCode
                    ?: throw Util.missingProperty("paymentCountryCode", "payment_country_code", reader),
                paymentCurrencyCode
                    ?: throw Util.missingProperty("paymentCurrencyCode", "payment_currency_code", reader),
                stripePublicKey,
                corporateMethod,
                selectedPaymentMethod
                    ?: throw Util.missingProperty("selectedPaymentMethod", "selected_payment_method", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * Every key is written, including nullable ones, through the same adapters fromJson uses, so
     * the key names here must stay in step with options.
     */
    override fun toJson(writer: JsonWriter, value: PaymentMethodsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_methods")
        paymentMethodsAdapter.toJson(writer, value.paymentMethods)
        writer.name("selected_payment_method_id")
        selectedPaymentMethodIdAdapter.toJson(writer, value.selectedPaymentMethodId)
        writer.name("add_payment_methods")
        addPaymentMethodsAdapter.toJson(writer, value.addPaymentMethods)
        writer.name("merchant_name")
        stringAdapter.toJson(writer, value.merchantName)
        writer.name("payment_country_code")
        stringAdapter.toJson(writer, value.paymentCountryCode)
        writer.name("payment_currency_code")
        stringAdapter.toJson(writer, value.paymentCurrencyCode)
        writer.name("stripe_public_key")
        selectedPaymentMethodIdAdapter.toJson(writer, value.stripePublicKey)
        writer.name("corporate_method")
        corporateMethodAdapter.toJson(writer, value.corporateMethod)
        writer.name("selected_payment_method")
        selectedPaymentMethodAdapter.toJson(writer, value.selectedPaymentMethod)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilders.build(
            44,
            "GeneratedJsonAdapter(PaymentMethodsResponse)",
        )
}
