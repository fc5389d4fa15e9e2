/*
 * Converts RideHistory to and from JSON using per-type Moshi adapters, including a list adapter
 * for the waypoint coordinates. fromJson records which of the five defaulted keys appeared in a
 * bit mask. When all five keys appear, it calls the public constructor. Otherwise it uses the
 * reflected synthetic constructor, cached in a field, so the omitted properties take their
 * declared defaults. toJson always writes all nine keys.
 */
package tormevan.app.data.ridehistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import tormevan.app.data.map.Coordinates

import strings.StringBuilders

/**
 * JSON Adapter for [RideHistory].
 */
@Suppress(
    "ClassName", "DEPRECATION", "unused", "UNCHECKED_CAST",
)
class RideHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<RideHistory>() {
    /**
     * The order of names gives the indices 0–8 that fromJson's branches match on.
     */
    private val options = JsonReader.Options.of(
        "id",
        "info",
        "price",
        "date",
        "price_info",
        "vehicle_nr",
        "driver_info",
        "invoice_url",
        "waypoints"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "info")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "priceInfo")
    /**
     * Built from Moshi's parameterized type for List of Coordinates, so each element is read by
     * whatever adapter Moshi has for Coordinates.
     */
    private val waypointsAdapter: JsonAdapter<List<Coordinates>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Coordinates::class.java,
        ), emptySet(), "waypoints",
    )

    @Volatile
    private var cachedConstructor: Constructor<RideHistory>? = null

    override fun fromJson(reader: JsonReader): RideHistory {
        var id: Int? = null
        var info: String? = null
        var price: String? = null
        var date: String? = null
        var priceInfo: String? = null
        var vehicleNr: String? = null
        var driverInfo: String? = null
        var invoiceUrl: String? = null
        var waypoints: List<Coordinates>? = null

        // Bits 4 to 8 line up with the positions of priceInfo, vehicleNr, driverInfo, invoiceUrl
        // and waypoints among the constructor parameters; each one is cleared when its key is
        // read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
                2 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                3 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                4 -> {
                    priceInfo = nullableStringAdapter.fromJson(reader)
                    // Cleared on presence alone, so "price_info": null stays null just as an
                    // omitted key would.
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    vehicleNr = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    driverInfo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    invoiceUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    // Unlike the string fields, an explicit null for waypoints throws, because the
                    // property is a non-null list.
                    waypoints = waypointsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("waypoints", "waypoints", reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
            }
        }
        reader.endObject()

        // -497 is -1 minus 16 + 32 + 64 + 128 + 256 = 496, so every defaulted key was present.
        if (mask == -497) {
            // The waypoints cast holds here because a cleared bit 8 means the waypoints branch ran
            // and rejected null.
            return RideHistory(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                info = info ?: throw Util.missingProperty("info", "info", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                priceInfo = priceInfo,
                vehicleNr = vehicleNr,
                driverInfo = driverInfo,
                invoiceUrl = invoiceUrl,
                waypoints = waypoints as List<Coordinates>,
            )
        } else {
            var localConstructor = cachedConstructor
            if (localConstructor == null) {
                // Kotlin's synthetic constructor takes the nine properties, then the Int mask,
                // then the marker type.
                localConstructor = RideHistory::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                cachedConstructor = localConstructor
            }
            // Example: JSON without waypoints ends with mask -1 - 240 = -241, so bit 8 stays set
            // and the null passed for waypoints is replaced by emptyList().
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                info ?: throw Util.missingProperty("info", "info", reader),
                price ?: throw Util.missingProperty("price", "price", reader),
                date ?: throw Util.missingProperty("date", "date", reader),
                priceInfo,
                vehicleNr,
                driverInfo,
                invoiceUrl,
                waypoints,
                mask,
                null,
            )
        }
    }

    /**
     * Writes all nine keys in fixed order, including defaulted ones, so an absent input key comes
     * back out as null or [] subject to the writer's null settings.
     */
    override fun toJson(writer: JsonWriter, value: RideHistory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("info")
        stringAdapter.toJson(writer, value.info)
        writer.name("price")
        stringAdapter.toJson(writer, value.price)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("price_info")
        nullableStringAdapter.toJson(writer, value.priceInfo)
        writer.name("vehicle_nr")
        nullableStringAdapter.toJson(writer, value.vehicleNr)
        writer.name("driver_info")
        nullableStringAdapter.toJson(writer, value.driverInfo)
        writer.name("invoice_url")
        nullableStringAdapter.toJson(writer, value.invoiceUrl)
        writer.name("waypoints")
        waypointsAdapter.toJson(writer, value.waypoints)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.build(33, "GeneratedJsonAdapter(RideHistory)")
}
