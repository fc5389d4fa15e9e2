/*
 * Converts BookVehicleBody to and from a JSON object whose snake_case keys map to constructor
 * parameters by their position in options. fromJson reads keys in any order into nullable locals
 * and skips unknown ones. After the object closes, a bit mask that records whether
 * pricing_package_id appeared decides between the plain constructor and the Kotlin defaults
 * constructor, which is found through reflection. toJson writes all eight keys back in options
 * order. The delegate adapters are resolved once from the Moshi instance at construction and
 * reused on every call.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BookVehicleBodyJsonAdapter(moshi: Moshi) : JsonAdapter<BookVehicleBody>() {
    /**
     * selectName returns a key's index in this list, so the when branches in fromJson depend on
     * this exact order; reordering the names without renumbering the branches would assign values
     * to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pick_up_location", "return_location",
        "pick_up_date", "return_date", "vehicle_model", "addons", "payment_method_id", "pricing_package_id")

    /**
     * One Int adapter serves startZoneId, endZoneId and vehicleModelId; the third argument only
     * names a property for diagnostics.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "startZoneId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pickupDate")

    /**
     * The element type is the boxed Integer class because a type argument of a parameterized List
     * must be an object type, not primitive int.
     */
    private val addonsAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "addons")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "paymentMethodId")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "pricingPackageId")

    @Volatile
    private var constructorRef: Constructor<BookVehicleBody>? = null

    override fun fromJson(reader: JsonReader): BookVehicleBody {
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was present in the JSON.
        var mask = -1
        // Every property starts null, so after the loop null means the key never appeared; the
        // mask above only ever loses bit 0x80, so it ends as either -1 or -129.
        var startZoneId: Int? = null
        var endZoneId: Int? = null
        var vehicleModelId: Int? = null
        var pickupDate: String? = null
        var returnDate: String? = null
        var addons: List<Int>? = null
        var paymentMethodId: String? = null
        var pricingPackageId: Int? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped together with their value, so extra fields do
            // not fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key fails at once, naming both the property and the
                // key; an absent key is only caught after the loop.
                0 -> startZoneId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startZoneId", "pick_up_location", reader)
                1 -> endZoneId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endZoneId", "return_location", reader)
                2 -> pickupDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pickupDate", "pick_up_date", reader)
                3 -> returnDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("returnDate", "return_date", reader)
                4 -> vehicleModelId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehicleModelId", "vehicle_model", reader)
                5 -> addons = addonsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("addons", "addons", reader)
                // payment_method_id accepts null and clears no mask bit, so its presence does not
                // affect which constructor is used.
                6 -> paymentMethodId = nullableStringAdapter.fromJson(reader)
                7 -> {
                    pricingPackageId = nullableIntAdapter.fromJson(reader)
                    // -1 and 0x80.inv() gives -129, the value tested after the loop.
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // -129 means pricing_package_id was present, so every value is in hand and no default is
        // needed; the only other possible value is -1, meaning the key was absent.
        if (mask == -129) {
            // Required keys that never appeared raise missingProperty here, after the whole object
            // has been consumed.
            return BookVehicleBody(
                startZoneId ?: throw Util.missingProperty("startZoneId", "pick_up_location", reader),
                endZoneId ?: throw Util.missingProperty("endZoneId", "return_location", reader),
                pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
                returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader),
                vehicleModelId ?: throw Util.missingProperty("vehicleModelId", "vehicle_model", reader),
                addons ?: throw Util.missingProperty("addons", "addons", reader),
                paymentMethodId,
                pricingPackageId
            )
        } else {
            // Some defaulted parameters are missing: use the synthetic defaults constructor.
            val localConstructor: Constructor<BookVehicleBody> = this.constructorRef
                ?: BookVehicleBody::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the constructor's parameter order, then the mask (-1 on this path)
            // and a null for the trailing marker parameter; parameters with declared defaults
            // whose bit is set take those defaults.
            return localConstructor.newInstance(
                startZoneId ?: throw Util.missingProperty("startZoneId", "pick_up_location", reader),
                endZoneId ?: throw Util.missingProperty("endZoneId", "return_location", reader),
                pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
                returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader),
                vehicleModelId ?: throw Util.missingProperty("vehicleModelId", "vehicle_model", reader),
                addons ?: throw Util.missingProperty("addons", "addons", reader),
                paymentMethodId,
                pricingPackageId,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BookVehicleBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every key unconditionally in options order; the two nullable properties go
        // through the nullable adapters, so a null value is handed to the writer instead of
        // throwing.
        writer.beginObject()
        writer.name("pick_up_location")
        intAdapter.toJson(writer, value_.startZoneId)
        writer.name("return_location")
        intAdapter.toJson(writer, value_.endZoneId)
        writer.name("pick_up_date")
        stringAdapter.toJson(writer, value_.pickupDate)
        writer.name("return_date")
        stringAdapter.toJson(writer, value_.returnDate)
        writer.name("vehicle_model")
        intAdapter.toJson(writer, value_.vehicleModelId)
        writer.name("addons")
        addonsAdapter.toJson(writer, value_.addons)
        writer.name("payment_method_id")
        nullableStringAdapter.toJson(writer, value_.paymentMethodId)
        writer.name("pricing_package_id")
        nullableIntAdapter.toJson(writer, value_.pricingPackageId)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 for "GeneratedJsonAdapter(", 15 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BookVehicleBody").append(')')
    }
}
