/*
 * Reads and writes AddPaymentMethod as JSON through Moshi. fromJson collects each known key into a
 * nullable local and clears a mask bit for each of the four properties that have defaults. A
 * missing required key is detected only after the object ends. If all four defaulted keys
 * appeared, the regular constructor builds the result; otherwise a reflective constructor, cached
 * in a volatile field across calls, receives the mask so Kotlin fills in the missing defaults.
 * toJson writes all nine properties in a fixed order.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class AddPaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddPaymentMethod>() {
    /**
     * selectName returns the index into this list, and the when branches in fromJson are keyed to
     * those indices.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "payment_provider",
            "action",
            "amount",
            "amount_formatted",
            "url",
            "external_browser_flow",
            "icon",
            "selection",
        )

    /**
     * One String adapter serves title, payment_provider, action and icon; the name passed is used
     * only in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val amountAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "amount")

    /**
     * Held as nullable because amount_formatted and url accept JSON null, unlike the required
     * strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "amountFormatted")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "externalBrowserFlow")

    private val selectionDialogAdapter: JsonAdapter<SelectionDialog?> =
        moshi.adapter(SelectionDialog::class.java, emptySet(), "selectionDialog")

    @Volatile
    private var cachedConstructor: Constructor<AddPaymentMethod>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AddPaymentMethod)"

    override fun fromJson(reader: JsonReader): AddPaymentMethod {
        var title: String? = null
        var paymentProvider: String? = null
        var action: String? = null
        var amount: Long? = null
        var amountFormatted: String? = null
        var url: String? = null
        // The initial false is overwritten whenever the key is read. When the key is absent, the
        // mask bit makes the constructor use the declared default.
        var externalBrowserFlow: Boolean? = false
        var icon: String? = null
        var selectionDialog: SelectionDialog? = null
        // Each bit matches a constructor parameter position: 0x10 is amountFormatted, 0x20 url,
        // 0x40 externalBrowserFlow and 0x100 selectionDialog. Required parameters never clear a
        // bit.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required string fails at once; an absent key is caught after
                // the loop instead.
                0 -> title =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "title",
                            "title",
                            reader,
                        )
                1 -> paymentProvider =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "paymentProvider",
                            "payment_provider",
                            reader,
                        )
                2 -> action =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "action",
                            "action",
                            reader,
                        )
                3 -> amount =
                    amountAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "amount",
                            "amount",
                            reader,
                        )
                4 -> {
                    // An explicit null is accepted and still clears the bit, which gives the same
                    // null as the default.
                    amountFormatted = nullableStringAdapter.fromJson(reader)
                    mask = mask and (AMOUNT_FORMATTED_MASK.inv())
                }
                5 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and (URL_MASK.inv())
                }
                6 -> {
                    // Unlike the other defaulted properties, an explicit null is rejected here
                    // because the property is a non-null Boolean.
                    externalBrowserFlow =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "externalBrowserFlow",
                                "external_browser_flow",
                                reader,
                            )
                    mask = mask and (EXTERNAL_BROWSER_FLOW_MASK.inv())
                }
                7 -> icon =
                    stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "icon",
                            "icon",
                            reader,
                        )
                8 -> {
                    selectionDialog = selectionDialogAdapter.fromJson(reader)
                    mask = mask and (SELECTION_DIALOG_MASK.inv())
                }
                else -> {}
            }
        }
        reader.endObject()
        // Every property that has a default was present
        if (mask == 0xFFFFFE8F.toInt()) {
            // Required properties can still be missing here because their bits are not tracked, so
            // each one is checked before the call.
            return AddPaymentMethod(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                paymentProvider =
                    paymentProvider
                        ?: throw Util.missingProperty(
                            "paymentProvider",
                            "payment_provider",
                            reader,
                        ),
                action =
                    action
                        ?: throw Util.missingProperty("action", "action", reader),
                amount =
                    amount
                        ?: throw Util.missingProperty("amount", "amount", reader),
                amountFormatted = amountFormatted,
                url = url,
                externalBrowserFlow = externalBrowserFlow ?: false,
                icon =
                    icon
                        ?: throw Util.missingProperty("icon", "icon", reader),
                selectionDialog = selectionDialog,
            )
        }

        // The stored constructor is reused when present; otherwise it is looked up by the declared
        // parameter types plus the Int mask and the marker.
        val existingConstructor = cachedConstructor
        cachedConstructor =
            existingConstructor.takeIf { it != null }
                ?: AddPaymentMethod::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    SelectionDialog::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
        // Example: JSON lacking url and selection clears only 0x10 and 0x40, leaving the mask at
        // 0xFFFFFFAF. Bits 0x20 and 0x100 stay set, so the nulls passed for those two are replaced
        // by their declared defaults.
        return cachedConstructor!!.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            paymentProvider ?: throw Util.missingProperty("paymentProvider", "payment_provider", reader),
            action ?: throw Util.missingProperty("action", "action", reader),
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            amountFormatted,
            url,
            externalBrowserFlow,
            icon ?: throw Util.missingProperty("icon", "icon", reader),
            selectionDialog,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AddPaymentMethod?,
    ) {
        // Null is refused rather than written; wrapping with nullSafe() handles null before this
        // method runs.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Every property is passed to its adapter in option order, including null optional values.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("payment_provider")
        stringAdapter.toJson(writer, value.paymentProvider)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("amount")
        amountAdapter.toJson(writer, value.amount)
        writer.name("amount_formatted")
        nullableStringAdapter.toJson(writer, value.amountFormatted)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("external_browser_flow")
        booleanAdapter.toJson(writer, value.externalBrowserFlow)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("selection")
        selectionDialogAdapter.toJson(writer, value.selectionDialog)
        writer.endObject()
    }

    /**
     * Each constant is 1 shifted left by the constructor position of a defaulted property: 4, 5, 6
     * and 8.
     */
    companion object {
        private const val SELECTION_DIALOG_MASK: Int = 0x100

        private const val EXTERNAL_BROWSER_FLOW_MASK: Int = 0x40

        private const val URL_MASK: Int = 0x20

        private const val AMOUNT_FORMATTED_MASK: Int = 0x10
    }
}
