/*
 * Converts PricingPackage to and from JSON through Moshi, with four required fields and one
 * optional nullable flag. Reading stores each known key in a local, skips unknown keys, and clears
 * bit 4 of a mask once is_active is seen. After the object closes, the mask decides between the
 * primary constructor and the reflective Kotlin default-arguments constructor, which is looked up
 * once and cached. A required field throws a missing-property error when absent and an
 * unexpected-null error when given as JSON null.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PricingPackageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PricingPackage>() {

    /**
     * These positions are the indices that selectName returns and that the when branches use, from
     * id at 0 to is_active at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "price", "subtitle",
        "is_active")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Uses the boxed Boolean type, so a JSON null reads as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "isActive")

    @Volatile
    private var constructorRef: Constructor<PricingPackage>? = null

    override fun fromJson(reader: JsonReader): PricingPackage? {
        var id: Int? = null
        var title: String? = null
        var price: String? = null
        var subtitle: String? = null
        var isActive: Boolean? = null
        reader.beginObject()
        // All bits set means every defaulted parameter takes its default until its key is read.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )

                2 -> price = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "price",
                        "price",
                        reader
                    )

                3 -> subtitle = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "subtitle",
                        "subtitle",
                        reader
                    )

                4 -> {
                    // Unlike the other fields, an explicit null is accepted here and still counts
                    // as present. It clears bit 4 (value 16) because is_active is the fifth
                    // constructor parameter.
                    isActive = booleanAdapter.fromJson(reader)
                    // Mark is_active as present so its default is not applied
                    mask = mask and 16.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading is_active gives -1 and ~16, which is 0xffffffef, so the direct call runs.
        // Without the key, the mask stays 0xffffffff and the default, also null, comes from the
        // generated constructor.
        return if (mask == 0xffffffef.toInt()) {
            PricingPackage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                isActive = isActive,
            )
        } else {
            // The parameter list mirrors the primary constructor, followed by the int mask and the
            // marker type, which is the shape Kotlin gives its default-arguments constructor.
            val localConstructor: Constructor<PricingPackage> = this.constructorRef
                ?: PricingPackage::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                isActive,
                mask,
                null
            )
        }
    }

    /**
     * Writes all five keys in declaration order; whether a null is_active appears in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PricingPackage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value_.subtitle)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PricingPackage)"
    }
}
