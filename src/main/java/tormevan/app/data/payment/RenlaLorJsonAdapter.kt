/*
 * Converts RenlaLor to and from JSON using four keys. id and title have no default, so an explicit
 * null fails at once and an absent key fails after the object ends. Only payment_info and
 * corporate_account_name clear mask bits, 4 and 8. Both paths check the required values before any
 * constructor runs.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RenlaLor. id and title must be present and non-null.
 */
class RenlaLorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenlaLor>() {
    /**
     * The position of each name here is the index that the when branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("corporate_account_id", "title", "payment_info", "corporate_account_name")

    /**
     * Int::class.java is the primitive int, so a null never reaches id from this adapter.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "id")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * The same nullable-string adapter reads and writes both payment_info and
     * corporate_account_name.
     */
    private val paymentInfoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "paymentInfo")

    @Volatile
    private var cachedConstructor: Constructor<RenlaLor>? = null

    override fun fromJson(reader: JsonReader): RenlaLor? {
        var id: Int? = null
        var title: String? = null
        var paymentInfo: String? = null
        var renlaLorName: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id and title leave mask0 unchanged because they have no default to fall back
                    // to; presence is checked through null instead.
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "corporate_account_id", reader)
                    }
                }
                1 -> {
                    title = titleAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    paymentInfo = paymentInfoAdapter.fromJson(reader)
                    // Clearing bit 4 marks the third parameter as supplied, even when its JSON
                    // value is null.
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    // corporate_account_name goes through the payment_info adapter because both
                    // are nullable strings.
                    renlaLorName = paymentInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -13 is -1 with bits 4 and 8 cleared, so both optional keys appeared. If only
        // payment_info came, mask0 is -5 and the reflective path lets corporate_account_name take
        // its default.
        if (mask0 == -13) {
            // The direct path still needs this check, because the mask does not record whether id
            // or title arrived.
            if (id == null) {
                throw Util.missingProperty("id","corporate_account_id", reader)
            }
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            return RenlaLor(
                    id = id,
                    title = title,
                    paymentInfo = paymentInfo,
                    renlaLorName = renlaLorName
            )
        } else {
            // The parameter types mirror the constructor: a primitive int id, three strings, an
            // int mask and the marker.
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<RenlaLor> =
                    this.cachedConstructor
                    ?: RenlaLor::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it
                    }
            // Missing required values are checked inline here, so they throw before newInstance is
            // called.
            return localConstructor.newInstance(
                    if (id == null) throw Util.missingProperty("id", "corporate_account_id", reader) else id,
                    if (title == null) throw Util.missingProperty("title", "title", reader) else title,
                    paymentInfo,
                    renlaLorName,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: RenlaLor?) {
        // Null values are refused here rather than written; use nullSafe for nullable output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("corporate_account_id")
        idAdapter.toJson(writer, value.id)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("payment_info")
        paymentInfoAdapter.toJson(writer, value.paymentInfo)
        writer.name("corporate_account_name")
        // Writes through the shared string adapter, as fromJson reads.
        paymentInfoAdapter.toJson(writer, value.renlaLorName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RenlaLor)"
    }
}
