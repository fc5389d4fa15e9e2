/*
 * Reads and writes TypeData as a JSON object with title, url, email and phone keys, all through
 * one shared String adapter. fromJson records in a bit mask which keys appeared, then builds the
 * object with the plain constructor or with the cached reflective defaults constructor.
 */
package tormevan.app.database.support

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TypeDataJsonAdapter(moshi: Moshi) : JsonAdapter<TypeData>() {
    /**
     * The indexes 0 to 3 that selectName returns follow this key order and pick the branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "email", "phone")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; concurrent first calls
     * may simply look it up twice.
     */
    @Volatile
    private var constructorRef: Constructor<TypeData>? = null

    public override fun fromJson(reader: JsonReader): TypeData {
        var title: String? = null
        var url: String? = null
        var email: String? = null
        var phone: String? = null
        reader.beginObject()
        // All bits start set and each key read clears its own bit (title 1, url 2, email 4, phone
        // 8), so a bit still set marks a parameter that takes its default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, so all four keys were present.
        if (mask0 == -16) {
            return TypeData(title, url, email, phone)
        } else {
            // The mask goes to the defaults constructor, with null for the trailing marker; for
            // example, reading only title gives mask0 = -2, so url, email and phone take their
            // defaults.
            val localConstructor: Constructor<TypeData> = this.constructorRef ?: TypeData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance (
            title,
            url,
            email,
            phone,
            mask0,
            null,
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: TypeData?) {
     if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
   }
     writer.beginObject()
     // All four names are written, null field values included, in the same order as options.
     writer.name("title")
     stringAdapter.toJson(writer, value.title)
     writer.name("url")
     stringAdapter.toJson(writer, value.url)
     writer.name("email")
     stringAdapter.toJson(writer, value.email)
     writer.name("phone")
     stringAdapter.toJson(writer, value.phone)
     writer.endObject()
    }

    public override fun toString(): String {
    return buildString(30) { append("GeneratedJsonAdapter(TypeData)") }
    }
}
