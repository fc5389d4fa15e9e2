/*
 * Reads and writes DeleteCardResponse as a JSON object with one message key using Moshi. fromJson
 * scans the object's keys and records in a bit mask whether message was seen. It then picks either
 * the plain constructor or the Kotlin defaults constructor, which is found by reflection and
 * cached in constructorRef. toJson always writes the message key and passes the value to
 * messageAdapter.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteCardResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<DeleteCardResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DeleteCardResponse)"

    override fun fromJson(reader: JsonReader): DeleteCardResponse {
        var message: String? = null
        reader.beginObject()
        // Every bit starts set, and bit 0 is cleared once message is read; a set bit tells the
        // defaults constructor to use that parameter's default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // message
                    message = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only if message was present, even as JSON null; e.g. {} leaves mask0 at -1 and
        // takes the reflective path, which gives message its default of null.
        return if (mask0 == 0xfffffffe.toInt()) {
            DeleteCardResponse(
                message = message
            )
        } else {
            @Suppress("RemoveRedundantQualifierName")
            val localConstructor: Constructor<DeleteCardResponse> =
                this.constructorRef ?:
                    DeleteCardResponse::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                message,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteCardResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
