/*
 * Reads and writes PricingPackage JSON through Moshi. fromJson gathers the four keys in any order
 * into nullable locals and skips unknown keys, and it builds the object only once all four are
 * present. toJson writes them back in a fixed order. One string adapter serves title, description
 * and price.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PricingPackageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PricingPackage>() {
    /**
     * The indexes 0 to 3 returned by selectName follow this order and match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
        "price")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    /**
     * A key given as JSON null throws unexpectedNull at once, a key never seen throws
     * missingProperty after endObject, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PricingPackage {
        var id: Int? = null
        var title: String? = null
        var description: String? = null
        var price: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?:
                throw unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description", "description", reader)
                3 -> price = stringAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
            }
        }
        reader.endObject()
        // No field has a default, so no mask or reflective constructor is needed here.
        return PricingPackage(
            id = id ?: throw missingProperty("id", "id", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            description = description ?: throw missingProperty("description", "description", reader),
            price = price ?: throw missingProperty("price", "price", reader)
        )
    }

    /**
     * Fields are written in the same order as options, each through the adapter that reads it.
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
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.endObject()
    }

    /**
     * 36 = 21 for "GeneratedJsonAdapter(" + 14 for "PricingPackage" + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PricingPackage").append(')')
    }
}
