/*
 * Converts VehicleStatusEndingRideResponse to and from JSON for six keys, among them "scooter" for
 * vehicle and "end_ride_photos" for cydeZoTexts. fromJson reads each known key with a nested
 * adapter and clears one bit per key in a mask. When all six keys are present, it calls the
 * constructor directly. Otherwise it calls the synthetic default-arguments constructor, looked up
 * once by reflection and cached, with that mask. Only end_ride_photos rejects an explicit JSON
 * null. toJson writes all six keys back through the same adapters.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.data.vehicle

import strings.StringBuilders

import kotlin.collections.EmptySet

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JSON adapter for [VehicleStatusEndingRideResponse].
 *
 * Handles:
 * - JSON field-name mapping.
 * - Nullable & non-null fields:
 *   * Non-null: [cydeZoTexts].
 *   * Nullable: [message], [vehicle], [isAvailable], [action], [paidZone].
 * - Fast path: direct constructor only when *all* parameters are present.
 */
class VehicleStatusEndingRideResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleStatusEndingRideResponse>() {

    /**
     * The position in this list is the index that selectName returns. Branches 0–5 and mask bits
     * 1, 2, 4, 8, 16 and 32 in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "scooter",
        "is_available",
        "end_ride_photos",
        "action",
        "paid_zone"
    )

    // Simple string adapter (message, action)
    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, EmptySet, "message")

    // Adapter for [Vehicle]
    private val vehicleAdapter: JsonAdapter<Vehicle?> =
        moshi.adapter(Vehicle::class.java, EmptySet, "vehicle")

    // Boolean helper (is_available, paid_zone)
    private val isAvailableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, EmptySet, "isAvailable")

    // Adapter for List<List<String>>
    private val cydeZoTextsAdapter: JsonAdapter<List<List<String>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(List::class.java, String::class.java)
            ),
            EmptySet,
            "cydeZoTexts"
        )

    /**
     * Filled on the first call that takes the fallback path and reused by later calls on any
     * thread.
     */
    @Volatile
    private var constructorRef: Constructor<VehicleStatusEndingRideResponse>? = null

    /**
     * Keys not listed in options are skipped. A key repeated in the object overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): VehicleStatusEndingRideResponse {
        reader.beginObject()

        var message: String? = null
        var vehicle: Vehicle? = null
        var isAvailable: Boolean? = null
        var cydeZoTexts: List<List<String>>? = null
        var action: String? = null
        var paidZone: Boolean? = null

        // Only bits 0–5 are ever cleared; bits 6–31 stay set.
        var mask = -1 // bit set = still missing

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }

                0 -> {                           // message
                    message = messageAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {                           // scooter
                    vehicle = vehicleAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {                           // is_available
                    isAvailable = isAvailableAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {                           // end_ride_photos
                    // A JSON null here throws with the property and key named. A missing key
                    // instead leaves the local null and bit 3 set, so the constructor's default
                    // fills it.
                    cydeZoTexts = cydeZoTextsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cydeZoTexts",
                            "end_ride_photos",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {                           // action
                    // action shares the String? adapter with message.
                    action = messageAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {                           // paid_zone
                    paidZone = isAvailableAdapter.fromJson(reader) // same Boolean? adapter
                    mask = mask and 32.inv()
                }
            }
        }
        // Consumes the closing brace before the instance is built.
        reader.endObject()

        // -64 means bits 0-5 are clear, so all six fields were present, and cydeZoTexts!! is
        // non-null because its branch throws on null.
        if (mask == -64 /* bits 6-31 set */) {
            @Suppress("UNCHECKED_CAST")
            return VehicleStatusEndingRideResponse(
                message = message,
                vehicle = vehicle,
                isAvailable = isAvailable,
                cydeZoTexts = cydeZoTexts!!,
                action = action,
                paidZone = paidZone
            )
        }

        // Fallback: reflection constructor when some optional arg is missing.
        val ctor = constructorRef ?: VehicleStatusEndingRideResponse::class.java
            .getDeclaredConstructor(
                String::class.java,            // message
                Vehicle::class.java,           // vehicle
                Boolean::class.javaObjectType, // isAvailable
                List::class.java,              // cydeZoTexts
                String::class.java,            // action
                Boolean::class.javaObjectType, // paidZone
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Example: a response without end_ride_photos leaves bit 3 set, so mask is -64 + 8 = -56
        // and the constructor substitutes the declared default, an empty list, for the null local.
        // The final null fills the DefaultConstructorMarker slot.
        return ctor.newInstance(
            message,
            vehicle,
            isAvailable,
            cydeZoTexts,
            action,
            paidZone,
            mask,
            null
        )
    }

    /**
     * Rejects a null value. Each field, nullable or not, is then written under its JSON key in
     * options order.
     */
    override fun toJson(writer: JsonWriter, value: VehicleStatusEndingRideResponse?) {
        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.beginObject()

        writer.name("message")
        messageAdapter.toJson(writer, value.message)

        writer.name("scooter")
        vehicleAdapter.toJson(writer, value.vehicle)

        writer.name("is_available")
        isAvailableAdapter.toJson(writer, value.isAvailable)

        writer.name("end_ride_photos")
        cydeZoTextsAdapter.toJson(writer, value.cydeZoTexts)

        writer.name("action")
        messageAdapter.toJson(writer, value.action)

        writer.name("paid_zone")
        isAvailableAdapter.toJson(writer, value.paidZone)

        writer.endObject()
    }

    /**
     * 53 is the character length of the adapter name string.
     */
    override fun toString(): String = StringBuilders.build(
        53,
        "GeneratedJsonAdapter(VehicleStatusEndingRideResponse)"
    )
}
