/*
 * Converts SaveRenlaLorBody to and from a JSON object keyed corporate_account_id, input_fields,
 * payment_method_id and payment_method_title. fromJson reads keys in any order and skips unknown
 * ones. It throws when any of the three required keys is null or absent. It then builds the object
 * either directly or through Kotlin's synthetic defaults constructor, which is cached after one
 * reflective lookup. toJson writes all four keys in a fixed order, and payment_method_id and
 * payment_method_title share one String adapter.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import strings.StringBuilders

/**
 * Moshi adapter for SaveRenlaLorBody. Only bit 0 (corporate_account_id) uses a constructor
 * default.
 */
class SaveRenlaLorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SaveRenlaLorBody>() {

    /**
     * Index order matches the when branches in fromJson, from 0 for corporate_account_id to 3 for
     * payment_method_title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "corporate_account_id",
        "input_fields",
        "payment_method_id",
        "payment_method_title",
    )

    /**
     * A boxed Int with a nullable declared type, so a JSON null id is accepted and stored without
     * a check.
     */
    private val renlaLorIdAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "renlaLorId",
    )

    /**
     * input_fields is read as a JSON object with String keys and String values.
     */
    private val inputsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java,
        ),
        emptySet(),
        "inputs",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "paymentMethodId",
    )

    /**
     * Volatile so the cached constructor is visible across threads; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<SaveRenlaLorBody>? = null

    override fun fromJson(reader: JsonReader): SaveRenlaLorBody {
        var renlaLorId: Int? = null
        var inputs: Map<String, String>? = null
        var paymentMethodId: String? = null
        var paymentMethodTitle: String? = null
        // A cleared bit marks an optional property read from the JSON; set bits fall back to constructor defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    renlaLorId = renlaLorIdAdapter.fromJson(reader)
                    // -2 clears bit 0 even when the value read is null, so an explicit null and a
                    // present id both count as read.
                    mask0 = mask0 and -2
                }

                1 -> {
                    inputs = inputsAdapter.fromJson(reader)
                    if (inputs == null) {
                        throw Util.unexpectedNull(
                            "inputs",
                            "input_fields",
                            reader,
                        )
                    }
                }

                2 -> {
                    paymentMethodId = stringAdapter.fromJson(reader)
                    if (paymentMethodId == null) {
                        throw Util.unexpectedNull(
                            "paymentMethodId",
                            "payment_method_id",
                            reader,
                        )
                    }
                }

                3 -> {
                    paymentMethodTitle = stringAdapter.fromJson(reader)
                    if (paymentMethodTitle == null) {
                        throw Util.unexpectedNull(
                            "paymentMethodTitle",
                            "payment_method_title",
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
        // -2 means corporate_account_id was present. When it is absent, mask0 stays -1 and the
        // reflective branch lets the constructor apply its default for that property.
        if (mask0 == -2) {
            return SaveRenlaLorBody(
                renlaLorId,
                inputs ?: throw Util.missingProperty("inputs", "input_fields", reader),
                paymentMethodId
                    ?: throw Util.missingProperty("paymentMethodId", "payment_method_id", reader),
                paymentMethodTitle
                    ?: throw Util.missingProperty(
                        "paymentMethodTitle",
                        "payment_method_title",
                        reader
                    ),
            )
        } else {
            // The parameter list is a boxed Integer, a Map and two Strings, then the int mask and
            // DefaultConstructorMarker. The boxed Int type matches the nullable Int? property.
            val constructor = cachedConstructor
                ?: (SaveRenlaLorBody::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it })
            // The required values are checked again here, so a body missing payment_method_title
            // throws missingProperty on either branch.
            return constructor.newInstance(
                renlaLorId,
                inputs ?: throw Util.missingProperty("inputs", "input_fields", reader),
                paymentMethodId
                    ?: throw Util.missingProperty("paymentMethodId", "payment_method_id", reader),
                paymentMethodTitle
                    ?: throw Util.missingProperty(
                        "paymentMethodTitle",
                        "payment_method_title",
                        reader
                    ),
                mask0,
                null,
            )
        }
    }

    /**
     * A null value throws, and a null renlaLorId is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SaveRenlaLorBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. payment_method_id and
        // payment_method_title both go through the shared stringAdapter.
        writer.beginObject()
        writer.name("corporate_account_id")
        renlaLorIdAdapter.toJson(writer, value.renlaLorId)
        writer.name("input_fields")
        inputsAdapter.toJson(writer, value.inputs)
        writer.name("payment_method_id")
        stringAdapter.toJson(writer, value.paymentMethodId)
        writer.name("payment_method_title")
        stringAdapter.toJson(writer, value.paymentMethodTitle)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilders.build(
            46,
            "GeneratedJsonAdapter(SaveRenlaLorBody)",
        )
}
