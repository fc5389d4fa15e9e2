/*
 * Converts PaymentSuccessArgs to and from a JSON object with the keys "message" and
 * "onDismissPopUpTo". fromJson reads each known key into a local, skips unknown keys and records
 * in a bit mask which keys it saw. If every key was seen it calls the constructor directly;
 * otherwise it uses a reflective constructor that fills in the defaults. toJson writes both keys
 * every time.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.ui.screens.paymentsuccess

import kotlin.collections.EmptySet
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentSuccessArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentSuccessArgs>() {

    /**
     * The position of each name here is the index selectName returns, so this list must stay in
     * step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "onDismissPopUpTo")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, EmptySet, "message")

    @Volatile
    private var constructorRef: Constructor<PaymentSuccessArgs>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaymentSuccessArgs)"

    override fun fromJson(reader: JsonReader): PaymentSuccessArgs {
        reader.beginObject()
        // All bits start set: bit 0 is cleared when message is read and bit 1 when
        // onDismissPopUpTo is read, so a bit still set means that property takes its default.
        var mask0 = -1
        var message: String? = null
        var onDismissPopUpTo: String? = null

        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    onDismissPopUpTo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()

        // Clearing both bits leaves 0xFFFFFFFC (-4), meaning every property came from the JSON; an
        // explicit JSON null still counts as read.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return PaymentSuccessArgs(
                message = message,
                onDismissPopUpTo = onDismissPopUpTo
            )
        } else {
            // Not every field was read: let the synthetic constructor apply the defaults
            val constructor = this.constructorRef ?: PaymentSuccessArgs::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // For {"message":"Hi"} the mask ends as 0xFFFFFFFE (-2), with bit 1 still set, so
            // onDismissPopUpTo gets its default; the trailing null fills the marker parameter.
            val paymentSuccessArgs = constructor.newInstance(
                message,
                onDismissPopUpTo,
                mask0,
                null
            )
            return paymentSuccessArgs
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentSuccessArgs?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("onDismissPopUpTo")
        stringAdapter.toJson(writer, value.onDismissPopUpTo)
        writer.endObject()
    }
}
