/*
 * Reads and writes InputField as a JSON object through Moshi. fromJson loops over the object's
 * names and decodes each value with a shared string, nullable integer or boolean delegate. For
 * each defaulted property it reads (value, min_length, max_length, required), it clears one mask
 * bit, bits 2 to 5. When all four were read it calls the ordinary constructor; otherwise it uses a
 * cached reflective constructor that supplies defaults for the unread ones. toJson writes all six
 * properties in declaration order.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class InputFieldJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InputField>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "label", "value",
            "min_length", "max_length", "required")

    /**
     * One delegate serves key, label and value alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "key")

    /**
     * The boxed Int type lets a JSON null come back as null for the optional lengths, with no
     * exception.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "minLength")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "required")

    @Volatile
    private var constructorRef: Constructor<InputField>? = null

    public override fun fromJson(reader: JsonReader): InputField {
        var key: String? = null
        var label: String? = null
        var value: String? = null
        var minLength: Int? = null
        var maxLength: Int? = null
        // Starts as false rather than null, but this value only counts when bit 5 is cleared;
        // otherwise the constructor substitutes the default.
        var required: Boolean? = false
        // A cleared bit marks a property with a default value that was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "key",
                        reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label",
                        reader)
                2 -> {
                    // A JSON null for value throws, unlike min_length and max_length, whose nulls
                    // are kept.
                    value = stringAdapter.fromJson(reader) ?: throw unexpectedNull("value__",
                            "value", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    minLength = integerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    maxLength = integerAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    required = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("required",
                            "required", reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }
            }
        }
        reader.endObject()
        // -61 is -1 with bits 2, 3, 4 and 5 cleared (4+8+16+32 = 60), so every defaulted property
        // was read and the casts below always find a value.
        if (mask0 == -61) {
            return InputField(
                key = key ?: throw missingProperty("key", "key", reader),
                label = label ?: throw missingProperty("label", "label", reader),
                value = value as String,
                minLength = minLength,
                maxLength = maxLength,
                required = required as Boolean,
            )
        } else {
            // The synthetic constructor fills in defaults for the properties that were not read.
            val localConstructor: Constructor<InputField> = this.constructorRef
                    ?: InputField::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // For example, an object with only key, label and value leaves mask0 at -5, so bits 3
            // to 5 stay set and minLength, maxLength and required take their defaults of null,
            // null and false.
            return localConstructor.newInstance(
                key ?: throw missingProperty("key", "key", reader),
                label ?: throw missingProperty("label", "label", reader),
                value,
                minLength,
                maxLength,
                required,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property, null lengths included, in the same order as the options names; a null
     * value_ is refused.
     */
    public override fun toJson(writer: JsonWriter, value_: InputField?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.name("min_length")
        integerAdapter.toJson(writer, value_.minLength)
        writer.name("max_length")
        integerAdapter.toJson(writer, value_.maxLength)
        writer.name("required")
        booleanAdapter.toJson(writer, value_.required)
        writer.endObject()
    }

    /**
     * 32 is the exact length of the built text.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("InputField").append(')')
    }
}
