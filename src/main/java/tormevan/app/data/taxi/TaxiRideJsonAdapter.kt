/*
 * Converts TaxiRide to and from a JSON object with ten known keys, reusing one nullable String
 * adapter for waiting_time, total_paid and payment_info and one nullable Int adapter for the two
 * integer fields. fromJson collects each value into a local, requires id, status and waypoints to
 * be non-null, and tracks in a bit mask which of the five parameters with defaults were present.
 * If all five appeared it calls the TaxiRide constructor directly; otherwise it calls a cached
 * reflected constructor with the mask so TaxiRide fills in its own defaults. toJson writes every
 * key in a fixed order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [TaxiRide] with the following signature:
 * ```
 * @get:Json(name = "id") val id: Int,
 * @get:Json(name = "status") val _status: String,
 * @get:Json(name = "driver") val driver: Driver? = null,
 * @get:Json(name = "waiting_time") val waitingTime: String? = null,
 * @get:Json(name = "waypoints") val placeWaypoints: List<RidePlace>,
 * @get:Json(name = "route_waypoints") val routeWaypoints: List<List<Double>>? = null,
 * @get:Json(name = "total_paid") val totalPaid: String?,
 * @get:Json(name = "payment_info") val paymentInfo: String?,
 * @get:Json(name = "elapsed_seconds_since_requested") val elapsedSecondsSinceRequested: Int? = null,
 * @get:Json(name = "next_waypoint_index") val nextWaypointIndex: Int? = null
 * ```
 */
@Suppress("unused")
class TaxiRideJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiRide>() {
    /**
     * This order fixes the index that selectName returns, from id at 0 to next_waypoint_index at
     * 9, and each mask bit used below equals 1 shl that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "status",
        "driver",
        "waiting_time",
        "waypoints",
        "route_waypoints",
        "total_paid",
        "payment_info",
        "elapsed_seconds_since_requested",
        "next_waypoint_index",
    )

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "id",
    )

    /**
     * A non-null String adapter used only for status; a JSON null there makes fromJson throw
     * unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "_status",
    )

    private val driverAdapter: JsonAdapter<Driver> = moshi.adapter(
        Driver::class.java,
        emptySet(),
        "driver",
    )

    /**
     * Shared by waiting_time, total_paid and payment_info, since all three are nullable Strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "waitingTime",
    )

    private val placeWaypointsAdapter: JsonAdapter<List<RidePlace>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, RidePlace::class.java),
        emptySet(),
        "placeWaypoints",
    )

    private val routeWaypointsAdapter: JsonAdapter<List<List<Double>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
        ),
        emptySet(),
        "routeWaypoints",
    )

    /**
     * A boxed Int adapter shared by elapsed_seconds_since_requested and next_waypoint_index.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "elapsedSecondsSinceRequested",
    )

    /**
     * The reflected default-argument constructor, looked up for the first object that lacks any
     * defaulted key and reused afterwards.
     */
    @Volatile
    private var cachedConstructor: Constructor<TaxiRide>? = null

    @Suppress("LocalVariableName")
    override fun fromJson(reader: JsonReader): TaxiRide? {
        var id: Int? = null
        var status: String? = null
        var driver: Driver? = null
        var waitingTime: String? = null
        var placeWaypoints: List<RidePlace>? = null
        var routeWaypoints: List<List<Double>>? = null
        var totalPaid: String? = null
        var paymentInfo: String? = null
        var elapsedSecondsSinceRequested: Int? = null
        var nextWaypointIndex: Int? = null
        reader.beginObject()
        // All bits set means every defaulted parameter takes its default; reading driver,
        // waiting_time, route_waypoints, elapsed_seconds_since_requested or next_waypoint_index
        // clears that key's bit even when the JSON value is null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // id, status and waypoints have no default, so they clear no bit; a JSON null for
                // any of them throws here, and a missing key is caught after the loop.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> status = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("_status", "status", reader)

                2 -> {
                    // Whatever driverAdapter returns, null included, is kept, so an explicit null
                    // still counts as present and replaces the default.
                    driver = driverAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    waitingTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> placeWaypoints = placeWaypointsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("placeWaypoints",
                        "waypoints", reader)

                5 -> {
                    routeWaypoints = routeWaypointsAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                // total_paid and payment_info have no default, so absent and null both end up as
                // null and need no mask bit.
                6 -> totalPaid = nullableStringAdapter.fromJson(reader)
                7 -> paymentInfo = nullableStringAdapter.fromJson(reader)
                8 -> {
                    elapsedSecondsSinceRequested = nullableIntAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    nextWaypointIndex = nullableIntAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }
            }
        }
        reader.endObject()
        // -813 is -1 with bits 4, 8, 32, 256 and 512 cleared (812 in total), which means all five
        // defaulted keys were present. For example, a ride object without driver leaves bit 4 set,
        // giving a mask of -809, and takes the reflective path.
        if (mask == -813) {
            return TaxiRide(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                _status = status ?: throw Util.missingProperty("_status", "status", reader),
                driver = driver,
                waitingTime = waitingTime,
                placeWaypoints = placeWaypoints ?: throw Util.missingProperty("placeWaypoints",
                    "waypoints", reader),
                routeWaypoints = routeWaypoints,
                totalPaid = totalPaid,
                paymentInfo = paymentInfo,
                elapsedSecondsSinceRequested = elapsedSecondsSinceRequested,
                nextWaypointIndex = nextWaypointIndex
            )
        } else {
            val localConstructor: Constructor<TaxiRide>? = cachedConstructor
            // Twelve parameters: the ten properties, with boxed Int for the two nullable Ints,
            // then the Int mask and the default-constructor marker; the order must match
            // TaxiRide's primary constructor.
            val constructor = localConstructor ?: TaxiRide::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Driver::class.java, String::class.java, List::class.java, List::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { cachedConstructor = it }
            // Required values are null-checked before the call, so a missing id, status or
            // waypoints throws missingProperty on this path too; the marker argument is always
            // null.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                status ?: throw Util.missingProperty("_status", "status", reader),
                driver,
                waitingTime,
                placeWaypoints ?: throw Util.missingProperty("placeWaypoints",
                    "waypoints", reader),
                routeWaypoints,
                totalPaid,
                paymentInfo,
                elapsedSecondsSinceRequested,
                nextWaypointIndex,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TaxiRide?) {
        if (value == null) {
            // A null TaxiRide is rejected; wrap the adapter with nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, even for null properties, and whether a null entry shows up in the
        // output follows the writer's serializeNulls setting; rideStatus is not written because it
        // comes from status.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("status")
        stringAdapter.toJson(writer, value._status)
        writer.name("driver")
        driverAdapter.toJson(writer, value.driver)
        writer.name("waiting_time")
        nullableStringAdapter.toJson(writer, value.waitingTime)
        writer.name("waypoints")
        placeWaypointsAdapter.toJson(writer, value.placeWaypoints)
        writer.name("route_waypoints")
        routeWaypointsAdapter.toJson(writer, value.routeWaypoints)
        writer.name("total_paid")
        nullableStringAdapter.toJson(writer, value.totalPaid)
        writer.name("payment_info")
        nullableStringAdapter.toJson(writer, value.paymentInfo)
        writer.name("elapsed_seconds_since_requested")
        nullableIntAdapter.toJson(writer, value.elapsedSecondsSinceRequested)
        writer.name("next_waypoint_index")
        nullableIntAdapter.toJson(writer, value.nextWaypointIndex)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TaxiRide")
        append(')')
    }
}
