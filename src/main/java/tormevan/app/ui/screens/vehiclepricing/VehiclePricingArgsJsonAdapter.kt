/*
 * Converts VehiclePricingArgs to and from JSON objects for Moshi. fromJson reads keys in any order
 * through the Options table and records in a bit mask which of the eight fields were present. It
 * then builds the object through the primary constructor, or, when some fields are missing,
 * through Kotlin's synthetic defaults constructor so the data class's declared defaults apply.
 * toJson always writes all eight fields in declaration order. The reflected constructor is cached
 * in a volatile field shared by all calls on one adapter instance.
 */
package tormevan.app.ui.screens.vehiclepricing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class VehiclePricingArgsJsonAdapter(moshi: Moshi) : JsonAdapter<VehiclePricingArgs>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options
                    .of(
                            "vehicleId",
                            "vehicleModelId",
                            "pickupLocation",
                            "returnLocation",
                            "pickupDate",
                            "returnDate",
                            "v2Route",
                            "selectedPackageId"
                    )

    /**
     * The boxed Integer type gives an adapter that accepts JSON null; the primitive types below
     * reject null, which fromJson turns into an exception.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "vehicleId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "pickupDate")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "v2Route")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "selectedPackageId")

    @Volatile private var constructorRef: Constructor<VehiclePricingArgs>? = null

    override fun fromJson(reader: JsonReader): VehiclePricingArgs {
        var vehicleId: Int? = null
        var vehicleModelId: Int? = null
        var pickupLocation: Int? = null
        var returnLocation: Int? = null
        var pickupDate: String? = null
        var returnDate: String? = null
        var v2Route: Boolean = false
        var selectedPackageId: Int = 0
        // All bits start set; reading a field clears its bit, bit 0 for vehicleId through bit 7
        // for selectedPackageId.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> reader.skipName().let { reader.skipValue() }
                0 -> {
                    vehicleId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    vehicleModelId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    pickupLocation = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    returnLocation = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    pickupDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    returnDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    // v2Route and selectedPackageId are non-nullable, so an explicit JSON null
                    // fails here instead of falling back to the default.
                    v2Route =
                            booleanAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("v2Route", "v2Route", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    selectedPackageId =
                            intAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("selectedPackageId", "selectedPackageId", reader)
                    mask = mask and 0x80.inv()
                }
            }
        }

        reader.endObject()

        // With all eight low bits cleared the mask is 0xFFFFFF00, which is -256, so every field
        // came from the JSON and no defaults are needed.
        return if (mask == -256) {
            VehiclePricingArgs(
                    vehicleId,
                    vehicleModelId,
                    pickupLocation,
                    returnLocation,
                    pickupDate,
                    returnDate,
                    v2Route,
                    selectedPackageId
            )
        } else {
            // The parameters are the eight fields, an Int mask and the DefaultConstructorMarker,
            // matching the constructor Kotlin generates for a class with default arguments.
            val localConstructor: Constructor<VehiclePricingArgs> =
                    this.constructorRef
                            ?: VehiclePricingArgs::class
                                    .java
                                    .getDeclaredConstructor(
                                            Int::class.javaObjectType,
                                            Int::class.javaObjectType,
                                            Int::class.javaObjectType,
                                            Int::class.javaObjectType,
                                            String::class.java,
                                            String::class.java,
                                            Boolean::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType,
                                            Util.DEFAULT_CONSTRUCTOR_MARKER
                                    )
                                    .also { this.constructorRef = it }
            // Set bits mark parameters to replace with their declared defaults; for example, JSON
            // holding only vehicleId leaves mask -2, so selectedPackageId becomes -1 rather than
            // the local 0 passed in.
            localConstructor.newInstance(
                    vehicleId,
                    vehicleModelId,
                    pickupLocation,
                    returnLocation,
                    pickupDate,
                    returnDate,
                    v2Route,
                    selectedPackageId,
                    mask,
                    null
            )
        }
    }

    /**
     * Null fields are handed to the nullable adapters as JSON null rather than being left out
     * here.
     */
    override fun toJson(writer: JsonWriter, value_: VehiclePricingArgs?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("vehicleId")
        nullableIntAdapter.toJson(writer, value_.vehicleId)
        writer.name("vehicleModelId")
        nullableIntAdapter.toJson(writer, value_.vehicleModelId)
        writer.name("pickupLocation")
        nullableIntAdapter.toJson(writer, value_.pickupLocation)
        writer.name("returnLocation")
        nullableIntAdapter.toJson(writer, value_.returnLocation)
        writer.name("pickupDate")
        nullableStringAdapter.toJson(writer, value_.pickupDate)
        writer.name("returnDate")
        nullableStringAdapter.toJson(writer, value_.returnDate)
        writer.name("v2Route")
        booleanAdapter.toJson(writer, value_.v2Route)
        writer.name("selectedPackageId")
        intAdapter.toJson(writer, value_.selectedPackageId)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(VehiclePricingArgs)") }
}
