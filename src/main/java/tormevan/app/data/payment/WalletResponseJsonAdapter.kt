/*
 * Converts WalletResponse to and from a JSON object with seventeen recognized keys, collecting
 * values into local variables while reading and building the result after the object closes.
 * Sixteen of those keys each clear one bit of mask0 when read; merchant_name clears none, and its
 * absence throws after the loop. If every bit-tracked key was present, the primary constructor is
 * called with casts; otherwise a cached constructor found by reflection receives mask0, so
 * properties whose bits stay set take their declared defaults. Writing emits every key in a fixed
 * order through adapters shared across properties of the same type.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress(
    "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "USELESS_CAST",
)
class WalletResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WalletResponse>() {
    /**
     * Index order here must match the when branches in fromJson, and bit n of mask0 belongs to the
     * key at index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("options", "default_option", "auto_topup_value",
        "auto_topup_end_value", "is_auto_topup_enabled", "google_pay_save_card_amount",
        "google_pay_save_card_amount_formatted", "merchant_name", "is_topup_flow_enabled", "payment_provider",
        "stripe_public_key", "is_save_card_required_to_enter_code", "in_app_google_pay_enabled", "stripe_save_card_amount",
        "stripe_save_card_amount_formatted", "payment_method_flow", "selected_payment_method_info")
    /**
     * Reads and writes options as a list of TopUpOption, so each element is handled by the adapter
     * Moshi finds for TopUpOption.
     */
    private val topUpOptionsAdapter: JsonAdapter<List<TopUpOption>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        TopUpOption::class.java), emptySet(), "topUpOptions")
    private val defaultOptionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "defaultOption")
    /**
     * Shared by autoTopUpValue, autoTopUpEndValue, stripePublicKey and
     * stripeSaveCardAmountFormatted, all of which accept null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "autoTopUpValue")
    /**
     * Shared by all five Boolean properties; fromJson checks each result for null and throws.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isAutoTopUpEnabled")
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "googlePaySaveCardAmount")
    /**
     * Used for googlePaySaveCardAmountFormatted, merchantName, paymentProvider and
     * selectedPaymentMethodInfo, and fromJson throws if any of them reads as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "googlePaySaveCardAmountFormatted")
    /**
     * Boxed Long, so stripeSaveCardAmount can hold null and is passed to the constructor's Long
     * parameter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "stripeSaveCardAmount")
    /**
     * Filled on the first fromJson call that needs defaults and reused afterwards; concurrent
     * first calls each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<WalletResponse?>? = null
    override fun fromJson(reader: JsonReader): WalletResponse? {
        var localConstructor: Constructor<WalletResponse?>?
        reader.beginObject()
        var topUpOptions: List<TopUpOption>? = null
        var defaultOption: Int? = null
        var autoTopUpValue: String? = null
        var autoTopUpEndValue: String? = null
        // Primitive-typed properties start at false or 0L instead of null, because newInstance
        // cannot unbox null into a boolean or long parameter; when such a key is absent its bit
        // stays set and the constructor ignores this value in favour of the declared default.
        var isAutoTopUpEnabled: Boolean? = false
        var googlePaySaveCardAmount: Long? = 0L
        var googlePaySaveCardAmountFormatted: String? = null
        var merchantName: String? = null
        var isTopUpFlowEnabled: Boolean? = false
        var paymentProvider: String? = null
        var stripePublicKey: String? = null
        var isSaveCardRequiredToEnterPromoCode: Boolean? = false
        var inAppGooglePayEnabled: Boolean? = false
        var stripeSaveCardAmount: Long? = null
        var stripeSaveCardAmountFormatted: String? = null
        var paymentMethodFlow: Boolean? = false
        var selectedPaymentMethodInfo: String? = null
        // Every bit starts set, meaning use the default; each case below clears its own bit once
        // its key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys and their values are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    topUpOptions = topUpOptionsAdapter.fromJson(reader)
                    if (topUpOptions == null) throw Util.unexpectedNull("topUpOptions", "options", reader)
                    // The bit is cleared only after the null check, so a null options value throws
                    // instead of falling back to a default.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    defaultOption = defaultOptionAdapter.fromJson(reader)
                    // JSON null is accepted here and still clears the bit, so an explicit null
                    // replaces whatever default defaultOption has.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    autoTopUpValue = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    autoTopUpEndValue = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    isAutoTopUpEnabled = booleanAdapter.fromJson(reader)
                    if (isAutoTopUpEnabled == null)throw Util.unexpectedNull("isAutoTopUpEnabled", "is_auto_topup_enabled", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // The constructor takes this as a primitive long, so a null here must throw
                    // rather than reach newInstance.
                    googlePaySaveCardAmount = longAdapter.fromJson(reader)
                    if (googlePaySaveCardAmount == null) {
                        throw Util.unexpectedNull("googlePaySaveCardAmount", "google_pay_save_card_amount", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    googlePaySaveCardAmountFormatted = nullableStringAdapter.fromJson(reader)
                    if (googlePaySaveCardAmountFormatted == null) {
                        throw Util.unexpectedNull("googlePaySaveCardAmountFormatted", "google_pay_save_card_amount_formatted", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // merchant_name clears no bit; whether it appeared is checked only after the
                    // loop by missingProperty.
                    merchantName = nullableStringAdapter.fromJson(reader)
                    if (merchantName == null) throw Util.unexpectedNull("merchantName", "merchant_name", reader)
                }
                8 -> {
                    isTopUpFlowEnabled = booleanAdapter.fromJson(reader)
                    if (isTopUpFlowEnabled == null) throw Util.unexpectedNull("isTopUpFlowEnabled", "is_topup_flow_enabled", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    paymentProvider = nullableStringAdapter.fromJson(reader)
                    if (paymentProvider == null) throw Util.unexpectedNull("paymentProvider", "payment_provider", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    stripePublicKey = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    isSaveCardRequiredToEnterPromoCode = booleanAdapter.fromJson(reader)
                    if (isSaveCardRequiredToEnterPromoCode == null) throw Util.unexpectedNull("isSaveCardRequiredToEnterPromoCode", "is_save_card_required_to_enter_code", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    inAppGooglePayEnabled = booleanAdapter.fromJson(reader)
                    if (inAppGooglePayEnabled == null) throw Util.unexpectedNull("inAppGooglePayEnabled", "in_app_google_pay_enabled", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    // Unlike the primitive long above, a JSON null is kept here and still clears
                    // the bit.
                    stripeSaveCardAmount = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    stripeSaveCardAmountFormatted = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    paymentMethodFlow = booleanAdapter.fromJson(reader)
                    if (paymentMethodFlow == null) throw Util.unexpectedNull("paymentMethodFlow", "payment_method_flow", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    selectedPaymentMethodInfo = nullableStringAdapter.fromJson(reader)
                    if (selectedPaymentMethodInfo == null) throw Util.unexpectedNull("selectedPaymentMethodInfo", "selected_payment_method_info", reader)
                    // 0xFFFEFFFF is 0x10000.inv(), clearing bit 16 in the same way as the cases
                    // above.
                    mask0 = mask0 and 0xFFFEFFFF.toInt()
                }
            }
        }
        reader.endObject()
        // Every property with a default was read, so the primary constructor can be used
        if (mask0 == 0xFFFE0080.toInt()) {
            // Example: all seventeen keys present leaves only bit 7 and bits 17 to 31 set, which
            // is 0xFFFE0080, so this branch runs; the casts cannot fail because each cast variable
            // was assigned and null-checked in the loop.
            return WalletResponse(
                topUpOptions = topUpOptions as List<TopUpOption>,
                defaultOption = defaultOption,
                autoTopUpValue = autoTopUpValue,
                autoTopUpEndValue = autoTopUpEndValue,
                isAutoTopUpEnabled = isAutoTopUpEnabled as Boolean,
                googlePaySaveCardAmount = googlePaySaveCardAmount as Long,
                googlePaySaveCardAmountFormatted = googlePaySaveCardAmountFormatted as String,
                merchantName = merchantName ?: throw Util.missingProperty("merchantName", "merchant_name", reader),
                isTopUpFlowEnabled = isTopUpFlowEnabled as Boolean,
                paymentProvider = paymentProvider as String,
                stripePublicKey = stripePublicKey,
                isSaveCardRequiredToEnterPromoCode = isSaveCardRequiredToEnterPromoCode as Boolean,
                inAppGooglePayEnabled = inAppGooglePayEnabled as Boolean,
                stripeSaveCardAmount = stripeSaveCardAmount,
                stripeSaveCardAmountFormatted = stripeSaveCardAmountFormatted,
                paymentMethodFlow = paymentMethodFlow as Boolean,
                selectedPaymentMethodInfo = selectedPaymentMethodInfo as String)
        } else {
            // Example: leaving out stripe_public_key keeps bit 10 set, so mask0 is 0xFFFE0480 and
            // this path runs.
            localConstructor = constructorRef
            if (localConstructor == null) {
                // getDeclaredConstructor matches exact parameter types, so this list must follow
                // the constructor's seventeen parameters in order, with primitive and boxed
                // classes exactly as declared, then the int mask and the marker class.
                localConstructor = WalletResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Long::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Arguments follow the same order as the types above; the null after mask0 fills the
            // marker parameter, and merchantName is still checked for presence first.
            return localConstructor.newInstance(topUpOptions,
                defaultOption,
                autoTopUpValue,
                autoTopUpEndValue,
                isAutoTopUpEnabled,
                googlePaySaveCardAmount,
                googlePaySaveCardAmountFormatted,
                merchantName ?: throw Util.missingProperty("merchantName", "merchant_name", reader),
                isTopUpFlowEnabled,
                paymentProvider,
                stripePublicKey,
                isSaveCardRequiredToEnterPromoCode,
                inAppGooglePayEnabled,
                stripeSaveCardAmount,
                stripeSaveCardAmountFormatted,
                paymentMethodFlow,
                selectedPaymentMethodInfo,
                mask0, null)
        }
    }

    /**
     * Writes every recognized key in the same order as the options list; null values are emitted
     * or dropped according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: WalletResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("options")
            this.topUpOptionsAdapter.toJson(writer, value_.topUpOptions)
            writer.name("default_option")
            this.defaultOptionAdapter.toJson(writer, value_.defaultOption)
            writer.name("auto_topup_value")
            this.stringAdapter.toJson(writer, value_.autoTopUpValue)
            writer.name("auto_topup_end_value")
            this.stringAdapter.toJson(writer, value_.autoTopUpEndValue)
            writer.name("is_auto_topup_enabled")
            this.booleanAdapter.toJson(writer, value_.isAutoTopUpEnabled)
            writer.name("google_pay_save_card_amount")
            this.longAdapter.toJson(writer, value_.googlePaySaveCardAmount)
            writer.name("google_pay_save_card_amount_formatted")
            this.nullableStringAdapter.toJson(writer, value_.googlePaySaveCardAmountFormatted)
            writer.name("merchant_name")
            this.nullableStringAdapter.toJson(writer, value_.merchantName)
            writer.name("is_topup_flow_enabled")
            this.booleanAdapter.toJson(writer, value_.isTopUpFlowEnabled)
            writer.name("payment_provider")
            this.nullableStringAdapter.toJson(writer, value_.paymentProvider)
            writer.name("stripe_public_key")
            this.stringAdapter.toJson(writer, value_.stripePublicKey)
            writer.name("is_save_card_required_to_enter_code")
            this.booleanAdapter.toJson(writer, value_.isSaveCardRequiredToEnterPromoCode)
            writer.name("in_app_google_pay_enabled")
            this.booleanAdapter.toJson(writer, value_.inAppGooglePayEnabled)
            writer.name("stripe_save_card_amount")
            this.nullableLongAdapter.toJson(writer, value_.stripeSaveCardAmount)
            writer.name("stripe_save_card_amount_formatted")
            this.stringAdapter.toJson(writer, value_.stripeSaveCardAmountFormatted)
            writer.name("payment_method_flow")
            this.booleanAdapter.toJson(writer, value_.paymentMethodFlow)
            writer.name("selected_payment_method_info")
            this.nullableStringAdapter.toJson(writer, value_.selectedPaymentMethodInfo)
            writer.endObject()
        }
    }

    override fun toString(): String {
        // Capacity 36 matches the length of the label appended next.
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(WalletResponse)")
        return sb.toString()
    }
}
