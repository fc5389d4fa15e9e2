/*
 * Converts ConfirmPaymentIntentResponse to and from a JSON object with the keys message, secret
 * and requires_action. fromJson reads the object one key at a time, keeps each known value and
 * clears one bit of mask0 for each key it sees, and skips every other key. When all three keys
 * were seen it calls the primary constructor directly. Otherwise it passes the values and the mask
 * to a reflective constructor, so each parameter whose bit is still set takes its Kotlin default.
 * toJson always writes all three keys in a fixed order.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConfirmPaymentIntentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfirmPaymentIntentResponse>() {
    /**
     * The order of these names gives the indexes that selectName returns and that the when
     * branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "secret",
            "requires_action")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val requiresActionAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "requiresAction")

    /**
     * The constructor is looked up on first use and then reused. Volatile lets other threads see
     * the stored value; if two threads race, the lookup just happens twice.
     */
    @Volatile
    private var cachedConstructor: Constructor<ConfirmPaymentIntentResponse>? = null

    override fun fromJson(reader: JsonReader): ConfirmPaymentIntentResponse? {
        var message: String? = null
        var secret: String? = null
        var requiresAction: Boolean? = null
        // Every bit starts set, meaning "not seen"; bits 1, 2 and 4 stand for message, secret and
        // requires_action.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    message = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // secret is also a nullable string, so it shares the message adapter.
                    secret = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    requiresAction = requiresActionAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with the three low bits cleared, so every key appeared, even if its value was
        // null. With only message and secret, mask0 is -4, bit 4 is still set, and requires_action
        // takes its default through the reflective path.
        if (mask0 == -8) {
            return ConfirmPaymentIntentResponse(message, secret, requiresAction)
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ConfirmPaymentIntentResponse> =
                    this.cachedConstructor
                    ?: ConfirmPaymentIntentResponse::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it
                    }
            // The trailing null fills the marker parameter that the default-argument constructor
            // takes.
            return localConstructor.newInstance(message, secret, requiresAction, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfirmPaymentIntentResponse?) {
        // A null value is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("secret")
        messageAdapter.toJson(writer, value.secret)
        writer.name("requires_action")
        requiresActionAdapter.toJson(writer, value.requiresAction)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ConfirmPaymentIntentResponse)"
    }
}
