/*
 * Converts Rental objects to and from JSON objects with snake_case keys, using Moshi adapters
 * fetched once per instance. fromJson stores each recognised value in a local variable while it
 * walks the object. It then calls Rental's constructor directly or calls Kotlin's synthetic
 * default-arguments constructor through reflection, depending on which zone-title keys appeared.
 * The reflected constructor is looked up on first need and cached for later calls.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import strings.StringBuilders

/**
 * JSON Adapter for [Rental].
 */
@Suppress(
    "ClassName", "DEPRECATION", "unused",
)
class RentalJsonAdapter(moshi: Moshi) : JsonAdapter<Rental>() {
    /**
     * The position of each name is the index selectName returns, and fromJson's branches match on
     * these indices, so reordering the names means renumbering those branches.
     */
    private val options = JsonReader.Options.of(
        "id",
        "pick_up_date",
        "return_date",
        "pick_up_zone_title",
        "return_zone_title",
        "vehicle_id",
        "vehicle_model",
        "status"
    )

    /**
     * The trailing name only reflects the first property that needed each adapter; intAdapter also
     * reads vehicle_id, and stringAdapter also handles return_date and status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pickupDate")
    /**
     * Uses the same String type as stringAdapter, but the nullable Kotlin type lets a JSON null
     * reach the zone titles instead of raising unexpectedNull.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "pickupZoneTitle")
    private val vehicleModelAdapter: JsonAdapter<RentVehicleModel> = moshi.adapter(RentVehicleModel::class.java, emptySet(), "vehicleModel")

    /**
     * Filled by fromJson the first time a title key is absent; concurrent first calls may each do
     * the lookup, and the volatile write makes the stored reference visible to other threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<Rental>? = null

    override fun fromJson(reader: JsonReader): Rental {
        var id: Int? = null
        var pickupDate: String? = null
        var returnDate: String? = null
        var pickupZoneTitle: String? = null
        var returnZoneTitle: String? = null
        var vehicleId: Int? = null
        var vehicleModel: RentVehicleModel? = null
        var status: String? = null

        // Starts with all bits set; reading a title key clears its bit, so a bit still set after
        // the loop marks a property the JSON never mentioned (bit 3 for pickupZoneTitle, bit 4 for
        // returnZoneTitle, matching parameter positions).
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding null fails here with unexpectedNull, while an absent key
                // is reported after the loop as missingProperty; a repeated key overwrites the
                // earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> pickupDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupDate", "pick_up_date", reader)
                2 -> returnDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnDate", "return_date", reader)
                3 -> {
                    pickupZoneTitle = nullableStringAdapter.fromJson(reader)
                    // Cleared whenever the key is present, even with a null value, so an explicit
                    // null is passed on instead of the declared default.
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    returnZoneTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "vehicle_id", reader)
                6 -> vehicleModel = vehicleModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleModel", "vehicle_model", reader)
                7 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()

        // If no nullable fields were marked absent, use normal constructor
        if (mask == -25) {
            // -25 is -1 with bits 3 and 4 cleared (8 + 16 = 24), so both title keys were seen.
            return Rental(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                pickupDate = pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
                returnDate = returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader),
                pickupZoneTitle = pickupZoneTitle,
                returnZoneTitle = returnZoneTitle,
                vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicle_id", reader),
                vehicleModel = vehicleModel ?: throw Util.missingProperty("vehicleModel", "vehicle_model", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
            )
        } else {
            // Some nullable fields absent — use constructor with mask
            var localConstructor = cachedConstructor
            if (localConstructor == null) {
                // Parameter list of the synthetic constructor: the eight properties in order, then
                // the Int mask, then the marker type.
                localConstructor = Rental::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    RentVehicleModel::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                cachedConstructor = localConstructor
            }
            // Example: JSON with pick_up_zone_title but no return_zone_title leaves mask at -1 &
            // ~8 = -9, so bit 4 stays set and returnZoneTitle takes its declared default; the
            // trailing null fills the marker slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
                returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader),
                pickupZoneTitle,
                returnZoneTitle,
                vehicleId ?: throw Util.missingProperty("vehicleId", "vehicle_id", reader),
                vehicleModel ?: throw Util.missingProperty("vehicleModel", "vehicle_model", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                mask,
                null,
            )
        }
    }

    /**
     * Writes all eight keys in fixed order; whether a null title appears as null or is dropped
     * with its name follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Rental?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("pick_up_date")
        stringAdapter.toJson(writer, value.pickupDate)
        writer.name("return_date")
        stringAdapter.toJson(writer, value.returnDate)
        writer.name("pick_up_zone_title")
        nullableStringAdapter.toJson(writer, value.pickupZoneTitle)
        writer.name("return_zone_title")
        nullableStringAdapter.toJson(writer, value.returnZoneTitle)
        writer.name("vehicle_id")
        intAdapter.toJson(writer, value.vehicleId)
        writer.name("vehicle_model")
        vehicleModelAdapter.toJson(writer, value.vehicleModel)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.build(28, "GeneratedJsonAdapter(Rental)")
}
