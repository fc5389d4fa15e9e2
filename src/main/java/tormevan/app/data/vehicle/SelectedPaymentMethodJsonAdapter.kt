/*
 * Reads and writes SelectedPaymentMethod as JSON with Moshi, mapping snake_case keys to the Kotlin
 * properties. fromJson reads the object once. It requires title and action, and records in a bit
 * mask which of the three optional strings appeared. When all three appeared it calls the primary
 * constructor; otherwise it calls the synthetic defaults constructor, which it looks up by
 * reflection once and caches in constructorRef. toJson writes the five keys in a fixed order.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SelectedPaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectedPaymentMethod>() {

    /**
     * Filled lazily by the first fromJson call that needs defaults; Volatile makes the stored
     * reference visible across threads, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SelectedPaymentMethod>? = null

    /**
     * The positions 0 to 4 are the branch numbers in fromJson, so reordering these names means
     * renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "title",
        "action",
        "payment_method_id",
        "payment_info",
        "corporate_account_name",
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title",
    )

    private val nullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "paymentMethodId",
    )

    override fun fromJson(reader: JsonReader): SelectedPaymentMethod {

        // Starts with every bit set; bits worth 4, 8 and 16 stand for the optional parameters and
        // are cleared when their key appears, so a bit still set tells the synthetic constructor
        // to use that parameter's default.
        var mask = -1
        var title: String? = null
        var action: String? = null
        var paymentMethodId: String? = null
        var paymentInfo: String? = null
        var renlaLorName: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    // An explicit JSON null fails here as unexpectedNull, while an absent key
                    // fails only after the loop as missingProperty.
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }

                1 -> {
                    action = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                }

                2 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces the default instead of falling back to it.
                    paymentMethodId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    paymentInfo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    renlaLorName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -1 with 4, 8 and 16 cleared is -29, so this holds only when all three optional keys were
        // present; with only payment_info present the mask is -9 and the reflective path runs.
        if (mask == -29) {
            return SelectedPaymentMethod(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                action = action ?: throw Util.missingProperty("action", "action", reader),
                paymentMethodId = paymentMethodId,
                paymentInfo = paymentInfo,
                renlaLorName = renlaLorName,
            )
        }

        // Some optional properties were absent: the synthetic constructor applies their defaults.
        val constructor = constructorRef ?: SelectedPaymentMethod::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // The trailing mask and null fill the synthetic constructor's bit-mask and marker
        // parameters.
        return constructor.newInstance(
            title ?: throw Util.missingProperty("title", "title", reader),
            action ?: throw Util.missingProperty("action", "action", reader),
            paymentMethodId,
            paymentInfo,
            renlaLorName,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: SelectedPaymentMethod?) {

        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("action")
        stringAdapter.toJson(writer, value.action)

        writer.name("payment_method_id")
        nullableStringAdapter.toJson(writer, value.paymentMethodId)

        writer.name("payment_info")
        nullableStringAdapter.toJson(writer, value.paymentInfo)

        writer.name("corporate_account_name")
        nullableStringAdapter.toJson(writer, value.renlaLorName)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(SelectedPaymentMethod)"
}
