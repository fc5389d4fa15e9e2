/*
 * Converts ModelDetailsBody to and from JSON, mapping its seven snake_case keys to properties. The
 * three Int fields share intAdapter, and the two dates share stringAdapter. fromJson rejects a
 * JSON null in any required field as soon as it is read, and a missing required key once the
 * object ends. Only pricing_package_id is tracked in the mask, which decides whether the primary
 * constructor or the cached mask-taking constructor builds the result.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ModelDetailsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModelDetailsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pick_up_location",
        "return_location", "pick_up_date", "return_date", "model_id", "addons", "pricing_package_id")

    /**
     * Primitive int adapter shared by pick_up_location, return_location and model_id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(),
        "pickupLocation")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "pickupDate")

    private val addonsAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(),
        "addons")

    /**
     * Boxed Integer adapter; unlike intAdapter it can yield null, which pricingPackageId needs.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, emptySet(),
        "pricingPackageId")

    @Volatile
    private var cachedConstructor: Constructor<ModelDetailsBody>? = null

    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(ModelDetailsBody)") }

    override fun fromJson(reader: JsonReader): ModelDetailsBody {
        reader.beginObject()
        var pickupLocation: Int? = null
        var returnLocation: Int? = null
        var pickupDate: String? = null
        var returnDate: String? = null
        var modelId: Int? = null
        var addonsIds : List<Int>? = null
        var pricingPackageId: Int? = null
        // Only bit 6 is ever cleared, matching pricingPackageId's place as the seventh constructor
        // parameter; required fields are checked for null instead.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pickupLocation = intAdapter.fromJson(reader)
                    if (pickupLocation == null) {
                        throw Util.unexpectedNull("pickupLocation", "pick_up_location", reader)
                    }
                }
                1 -> {
                    returnLocation = intAdapter.fromJson(reader)
                    if (returnLocation == null) {
                        throw Util.unexpectedNull("returnLocation", "return_location", reader)
                    }
                }
                2 -> {
                    pickupDate = stringAdapter.fromJson(reader)
                    if (pickupDate == null) {
                        throw Util.unexpectedNull("pickupDate", "pick_up_date", reader)
                    }
                }
                3 -> {
                    returnDate = stringAdapter.fromJson(reader)
                    if (returnDate == null) {
                        throw Util.unexpectedNull("returnDate", "return_date", reader)
                    }
                }
                4 -> {
                    modelId = intAdapter.fromJson(reader)
                    if (modelId == null) {
                        throw Util.unexpectedNull("modelId", "model_id", reader)
                    }
                }
                5 -> {
                    addonsIds = addonsAdapter.fromJson(reader)
                    if (addonsIds == null) {
                        throw Util.unexpectedNull("addons", "addons", reader)
                    }
                }
                6 -> {
                    // Reading the key clears bit 6 even when its value is null, so an explicit
                    // null and an absent key take different paths but both end with a null value.
                    pricingPackageId = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -65 is 0x40.inv(). Example: a body that contains pricing_package_id gives -65 and uses
        // the direct constructor; without that key the mask stays -1 and the reflective branch
        // runs.
        return if (mask0 == -65) {
            ModelDetailsBody(
                pickupLocation = pickupLocation ?: throw Util.missingProperty("pickupLocation",
                    "pick_up_location", reader),
                returnLocation = returnLocation ?: throw Util.missingProperty("returnLocation",
                    "return_location", reader),
                pickupDate = pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date",
                    reader),
                returnDate = returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader),
                modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
                addons = addonsIds ?: throw Util.missingProperty("addons", "addons",
                    reader),
                pricingPackageId = pricingPackageId
            )
        } else {
            // Parameter types mirror the constructor: Integer.TYPE for non-null Int, the Integer
            // class for Int?, then the int mask and the marker. The constructor is looked up once
            // and cached.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ModelDetailsBody> = this@ModelDetailsBodyJsonAdapter.cachedConstructor ?: ModelDetailsBody::class.java.getDeclaredConstructor(Integer.TYPE, Integer.TYPE,
                String::class.java, String::class.java, Integer.TYPE, List::class.java, Integer::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@ModelDetailsBodyJsonAdapter.cachedConstructor = it }
            // Required values are still checked here, so a missing key fails on both paths. With
            // mask -1, Kotlin applies a default only for pricingPackageId, the one parameter that
            // has one, and ignores the other set bits.
            localConstructor.newInstance(
                pickupLocation ?: throw Util.missingProperty("pickupLocation", "pick_up_location",
                    reader),
                returnLocation ?: throw Util.missingProperty("returnLocation", "return_location",
                    reader),
                pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
                returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader),
                modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
                addonsIds ?: throw Util.missingProperty("addons", "addons",
                    reader),
                pricingPackageId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ModelDetailsBody?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in constructor order. The pricing_package_id name is always
        // passed to the writer, and a null value is left to the nullable Integer adapter and the
        // writer.
        writer.beginObject()
        writer.name("pick_up_location")
        intAdapter.toJson(writer, value.pickupLocation)
        writer.name("return_location")
        intAdapter.toJson(writer, value.returnLocation)
        writer.name("pick_up_date")
        stringAdapter.toJson(writer, value.pickupDate)
        writer.name("return_date")
        stringAdapter.toJson(writer, value.returnDate)
        writer.name("model_id")
        intAdapter.toJson(writer, value.modelId)
        writer.name("addons")
        addonsAdapter.toJson(writer, value.addons)
        writer.name("pricing_package_id")
        integerAdapter.toJson(writer, value.pricingPackageId)
        writer.endObject()
    }
}
