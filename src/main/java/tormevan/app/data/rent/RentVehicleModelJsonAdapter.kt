/*
 * Converts RentVehicleModel to and from JSON with Moshi. fromJson reads keys in any order into
 * nullable locals, skips unknown keys, and needs all seven keys other than has_pricing_packages. A
 * bit mask notes whether has_pricing_packages was read. If it was, the constructor is called
 * directly; otherwise a reflectively found defaults constructor, cached in constructorRef, fills
 * in the declared default. toJson writes all eight keys in a fixed order.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class RentVehicleModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RentVehicleModel>() {
    /**
     * selectName returns the index of a name in this list, so the indexes 0 to 7 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "price", "pricing", "extras",
        "image_url", "type", "has_pricing_packages")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
        "id")

    /**
     * One adapter instance serves all five String fields: name, price, pricing, imageUrl and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

    private val extrasAdapter: JsonAdapter<List<String>> =
        moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "extras")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
        emptySet(), "hasPricingPackages")

    /**
     * This caches the synthetic defaults constructor, filled lazily by the first read that lacks
     * has_pricing_packages. It is volatile so the cached value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<RentVehicleModel>? = null

    override fun fromJson(reader: JsonReader): RentVehicleModel {
        var id: Int? = null
        var name: String? = null
        var price: String? = null
        var pricing: String? = null
        var extras: List<String>? = null
        var imageUrl: String? = null
        var type: String? = null
        // This starts at false only so the local has a value; when the key is absent, the mask
        // makes the constructor apply the declared default instead.
        var hasPricingPackages: Boolean = false
        // Bit 7 stands for hasPricingPackages, the eighth constructor parameter; -1 keeps every
        // bit set until that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                2 -> price = stringAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
                3 -> pricing = stringAdapter.fromJson(reader) ?: throw unexpectedNull("pricing", "pricing", reader)
                4 -> extras = extrasAdapter.fromJson(reader) ?: throw unexpectedNull("extras", "extras", reader)
                5 -> imageUrl = stringAdapter.fromJson(reader) ?:
                throw unexpectedNull("imageUrl", "image_url", reader)
                6 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                // A JSON null here throws even though the field has a default; only a missing key
                // falls back to that default.
                7 -> {
                    hasPricingPackages = booleanAdapter.fromJson(reader) ?:
                    throw unexpectedNull("hasPricingPackages", "has_pricing_packages", reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 7 (0x80 = 128) cleared is -129, so this branch runs only when
        // has_pricing_packages was read.
        return if (mask0 == -129) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            RentVehicleModel(
                id = id ?: throw missingProperty("id", "id", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                price = price ?: throw missingProperty("price", "price", reader),
                pricing = pricing ?: throw missingProperty("pricing", "pricing", reader),
                extras = extras ?: throw missingProperty("extras", "extras", reader),
                imageUrl = imageUrl ?: throw missingProperty("imageUrl", "image_url", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                hasPricingPackages = hasPricingPackages
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<RentVehicleModel> = this.constructorRef ?:
                RentVehicleModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, List::class.java, String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The argument order must match the getDeclaredConstructor types: the eight fields,
            // then mask0 (still -1), then null for the marker. Any missing required key still
            // throws missingProperty before the call.
            localConstructor.newInstance(
                id ?: throw missingProperty("id", "id", reader),
                name ?: throw missingProperty("name", "name", reader),
                price ?: throw missingProperty("price", "price", reader),
                pricing ?: throw missingProperty("pricing", "pricing", reader),
                extras ?: throw missingProperty("extras", "extras", reader),
                imageUrl ?: throw missingProperty("imageUrl", "image_url", reader),
                type ?: throw missingProperty("type", "type", reader),
                hasPricingPackages, mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * This writes every key, including has_pricing_packages even when it is false, in the same
     * order as options.
     */
    override fun toJson(writer: JsonWriter, value_: RentVehicleModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("pricing")
        stringAdapter.toJson(writer, value_.pricing)
        writer.name("extras")
        extrasAdapter.toJson(writer, value_.extras)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("has_pricing_packages")
        booleanAdapter.toJson(writer, value_.hasPricingPackages)
        writer.endObject()
    }

    /**
     * 38 = 21 for "GeneratedJsonAdapter(" + 16 for "RentVehicleModel" + 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RentVehicleModel").append(')')
    }
}
