package tormevan.app.data.vehicle

import a2.u_2

import fr.c0_2

import gj.b0_2
import gj.e0_2
import gj.o_2
import gj.t_2
import gj.x_2

import ij.b_2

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
    moshi: b0_2
) : o_2<VehicleStatusEndingRideResponse>() {

    /**
     * Index order here must match the when branches in a(): 0 message … 5 paid_zone.
     */
    private val options: t_2.a_2 = t_2.a_2.a(
        "message",
        "scooter",
        "is_available",
        "end_ride_photos",
        "action",
        "paid_zone"
    )

    // Simple string adapter (message, action)
    private val messageAdapter: o_2<String?> =
        moshi.c(String::class.java, c0_2.a, "message")

    // Adapter for [Vehicle]
    private val vehicleAdapter: o_2<Vehicle?> =
        moshi.c(Vehicle::class.java, c0_2.a, "vehicle")

    // Boolean helper (is_available, paid_zone)
    private val isAvailableAdapter: o_2<Boolean?> =
        moshi.c(Boolean::class.javaObjectType, c0_2.a, "isAvailable")

    // Adapter for List<List<String>>
    private val cydeZoTextsAdapter: o_2<List<List<String>>> =
        moshi.c(
            e0_2.d(
                List::class.java,
                e0_2.d(List::class.java, String::class.java)
            ),
            c0_2.a,
            "cydeZoTexts"
        )

    @Volatile
    private var constructorRef: Constructor<VehicleStatusEndingRideResponse>? = null

    override fun a(reader: t_2): VehicleStatusEndingRideResponse {
        reader.b()

        var message: String? = null
        var vehicle: Vehicle? = null
        var isAvailable: Boolean? = null
        var cydeZoTexts: List<List<String>>? = null
        var action: String? = null
        var paidZone: Boolean? = null

        // For example, if only end_ride_photos arrives, bit 3 is cleared and mask = -9, so the
        // fast path is skipped.
        var mask = -1 // bit set = still missing

        while (reader.w()) {
            when (reader.U(options)) {
                -1 -> { reader.X(); reader.n0() }

                0 -> {                           // message
                    message = messageAdapter.a(reader)
                    mask = mask and 1.inv()
                }
                1 -> {                           // scooter
                    vehicle = vehicleAdapter.a(reader)
                    mask = mask and 2.inv()
                }
                2 -> {                           // is_available
                    isAvailable = isAvailableAdapter.a(reader)
                    mask = mask and 4.inv()
                }
                3 -> {                           // end_ride_photos
                    // end_ride_photos may be absent, which leaves the default in place, but an
                    // explicit JSON null throws.
                    cydeZoTexts = cydeZoTextsAdapter.a(reader)
                        ?: throw b_2.j(
                            "cydeZoTexts",
                            "end_ride_photos",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {                           // action
                    action = messageAdapter.a(reader)
                    mask = mask and 16.inv()
                }
                5 -> {                           // paid_zone
                    paidZone = isAvailableAdapter.a(reader) // same Boolean? adapter
                    mask = mask and 32.inv()
                }
            }
        }
        reader.k()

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
                b_2.c
            ).also { constructorRef = it }

        // Argument order and count must match the getDeclaredConstructor types above; the final
        // null fills the marker slot.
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

    override fun f(writer: x_2, value: VehicleStatusEndingRideResponse?) {
        // Writing a null top-level value is refused rather than writing JSON null.
        if (value == null)
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )

        writer.b()

        // All fields are written, nulls included, in the same order as options.
        writer.z("message")
        messageAdapter.f(writer, value.message)

        writer.z("scooter")
        vehicleAdapter.f(writer, value.vehicle)

        writer.z("is_available")
        isAvailableAdapter.f(writer, value.isAvailable)

        writer.z("end_ride_photos")
        cydeZoTextsAdapter.f(writer, value.cydeZoTexts)

        writer.z("action")
        messageAdapter.f(writer, value.action)

        writer.z("paid_zone")
        isAvailableAdapter.f(writer, value.paidZone)

        writer.s()
    }

    override fun toString(): String = u_2.g(
        53,
        "GeneratedJsonAdapter(VehicleStatusEndingRideResponse)"
    )
}
