/*
 * Reads and writes the JSON for VehiclesResponse with Moshi, mapping each snake_case key to its
 * constructor parameter through one delegate adapter per value type. During fromJson each value
 * found is held in a local variable, and a bit mask records which defaulted parameters were
 * supplied. When every defaulted parameter was supplied the class constructor is called directly;
 * otherwise a reflectively found synthetic constructor receives the mask so Kotlin fills in the
 * missing defaults. toJson writes every property back under the same keys, including the
 * boot-clock timestamp under its Kotlin name.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import tormevan.app.data.user.Fleet
import java.lang.reflect.Constructor

/**
 * Builds all delegate adapters once, from the given Moshi instance, when it is constructed, and
 * reuses them for every read and write.
 */
class VehiclesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehiclesResponse>() {
    /**
     * The position of each key here is the index that selectName returns, so the when branches in
     * fromJson and the bit cleared in mask0 depend on this order.
     * elapsedMillisSinceBootWhenCreated has no Json annotation, so it is matched by its property
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active_vehicle_ids",
        "vehicles", "message_title", "message_description", "night_mode", "left_reservation_seconds",
        "show_add_balance_bar", "user_location_outdated", "fleets", "currently_not_operating",
        "elapsedMillisSinceBootWhenCreated", "addons", "zone_update_timestamp", "dock_stations",
        "hidden_vehicles", "selected_payment_method")

    /**
     * Int is given as its boxed type because a generic List argument cannot be a primitive class.
     */
    private val listOfIntegerAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(), "activeVehicleIds")

    private val listOfVehicleAdapter: JsonAdapter<List<Vehicle>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Vehicle::class.java), emptySet(),
        "vehicles")

    /**
     * Used for all three nullable text fields: messageTitle, messageDescription and nightMode.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "messageTitle")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "leftReservationSeconds")

    /**
     * Shared by showAddBalanceBar, isUserLocationOutdated and currentlyNotOperating; it is
     * requested for the primitive boolean type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "showAddBalanceBar")

    private val listOfFleetAdapter: JsonAdapter<List<Fleet>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Fleet::class.java), emptySet(),
        "fleets")

    /**
     * Shared by elapsedMillisSinceBootWhenCreated and zoneUpdateTimestamp.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "elapsedMillisSinceBootWhenCreated")

    private val listOfAddonAdapter: JsonAdapter<List<Addon>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java), emptySet(),
        "addons")

    private val listOfStationAdapter: JsonAdapter<List<Station>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Station::class.java), emptySet(),
        "stations")

    private val listOfHiddenVehicleAdapter: JsonAdapter<List<HiddenVehicle>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, HiddenVehicle::class.java),
        emptySet(), "hiddenVehicles")

    private val selectedPaymentMethodAdapter: JsonAdapter<SelectedPaymentMethod> =
        moshi.adapter(SelectedPaymentMethod::class.java, emptySet(), "selectedPaymentMethod")

    @Volatile
    private var constructorRef: Constructor<VehiclesResponse>? = null

    override fun fromJson(reader: JsonReader): VehiclesResponse {
        // Primitive parameters start with non-null placeholders because the reflective call cannot
        // unbox null into a long or boolean slot. When the key is absent the mask bit stays set
        // and Kotlin replaces 0L with SystemClock.elapsedRealtime().
        var elapsedMillisSinceBootWhenCreated: Long? = 0L
        var zoneUpdateTimestamp: Long? = null
        var activeVehicleIds: List<Int>? = null
        var vehicles: List<Vehicle>? = null
        var messageTitle: String? = null
        var messageDescription: String? = null
        var nightMode: String? = null
        var leftReservationSeconds: Int? = null
        var showAddBalanceBar: Boolean? = false
        var isUserLocationOutdated: Boolean? = false
        var fleets: List<Fleet>? = null
        var currentlyNotOperating: Boolean? = false
        var addons: List<Addon>? = null
        var stations: List<Station>? = null
        var hiddenVehicles: List<HiddenVehicle>? = null
        var selectedPaymentMethod: SelectedPaymentMethod? = null
        // Starts with all 32 bits set; bit i stands for constructor parameter i and is cleared
        // once that parameter's key has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Names outside the options list return -1 and are skipped together with their
                    // value, so extra server fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    activeVehicleIds = listOfIntegerAdapter.fromJson(reader)
                    if (activeVehicleIds == null) {
                        // Non-null properties reject an explicit JSON null instead of falling back
                        // to their default.
                        throw Util.unexpectedNull("activeVehicleIds", "active_vehicle_ids", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    vehicles = listOfVehicleAdapter.fromJson(reader)
                    if (vehicles == null) {
                        throw Util.unexpectedNull("vehicles", "vehicles", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null here is kept, since the property is nullable, and the bit is
                    // still cleared so the null is passed through rather than the default.
                    messageTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    messageDescription = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    nightMode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    leftReservationSeconds = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    showAddBalanceBar = booleanAdapter.fromJson(reader)
                    if (showAddBalanceBar == null) {
                        throw Util.unexpectedNull("showAddBalanceBar", "show_add_balance_bar", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isUserLocationOutdated = booleanAdapter.fromJson(reader)
                    if (isUserLocationOutdated == null) {
                        throw Util.unexpectedNull("isUserLocationOutdated", "user_location_outdated", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    fleets = listOfFleetAdapter.fromJson(reader)
                    if (fleets == null) {
                        throw Util.unexpectedNull("fleets", "fleets", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    currentlyNotOperating = booleanAdapter.fromJson(reader)
                    if (currentlyNotOperating == null) {
                        throw Util.unexpectedNull("currentlyNotOperating", "currently_not_operating", reader)
                    }
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // Reading this key replaces the creation-time stamp, so a response that was
                    // written with toJson and read back keeps its original boot-clock time.
                    elapsedMillisSinceBootWhenCreated = longAdapter.fromJson(reader)
                    if (elapsedMillisSinceBootWhenCreated == null) {
                        throw Util.unexpectedNull("elapsedMillisSinceBootWhenCreated",
                          "elapsedMillisSinceBootWhenCreated", reader)
                    }
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    addons = listOfAddonAdapter.fromJson(reader)
                    if (addons == null) {
                        throw Util.unexpectedNull("addons", "addons", reader)
                    }
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    // No mask bit is cleared because zoneUpdateTimestamp has no default value; its
                    // presence is checked after the object ends.
                    zoneUpdateTimestamp = longAdapter.fromJson(reader)
                    if (zoneUpdateTimestamp == null) {
                        throw Util.unexpectedNull("zoneUpdateTimestamp", "zone_update_timestamp", reader)
                    }
                }
                13 -> {
                    stations = listOfStationAdapter.fromJson(reader)
                    if (stations == null) {
                        throw Util.unexpectedNull("stations", "dock_stations", reader)
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    hiddenVehicles = listOfHiddenVehicleAdapter.fromJson(reader)
                    if (hiddenVehicles == null) {
                        throw Util.unexpectedNull("hiddenVehicles", "hidden_vehicles", reader)
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    // As with zoneUpdateTimestamp, no bit is cleared because this parameter has no
                    // default.
                    selectedPaymentMethod = selectedPaymentMethodAdapter.fromJson(reader)
                    if (selectedPaymentMethod == null) {
                        throw Util.unexpectedNull("selectedPaymentMethod", "selected_payment_method",
                          reader)
                    }
                }
            }
        }
        // Checks for required keys happen only after the whole object is consumed, so the error
        // refers to the end of that object.
        reader.endObject()
        // Properties without a default value must be present.
        if (zoneUpdateTimestamp == null) {
            throw Util.missingProperty("zoneUpdateTimestamp", "zone_update_timestamp", reader)
        }
        if (selectedPaymentMethod == null) {
            throw Util.missingProperty("selectedPaymentMethod", "selected_payment_method", reader)
        }
        // 0xffff9000 means bits 0 to 11, 13 and 14 are cleared, so every defaulted parameter was
        // read. Bits 12 and 15 stay set because they belong to the two required parameters. For
        // example, a payload without dock_stations leaves bit 13 set, so the mask is 0xffffb000
        // and the reflective branch is taken.
        return if (mask0 == 0xffff9000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly.
            VehiclesResponse(activeVehicleIds!!, vehicles!!, messageTitle, messageDescription,
              nightMode, leftReservationSeconds, showAddBalanceBar!!, isUserLocationOutdated!!,
              fleets!!, currentlyNotOperating!!, elapsedMillisSinceBootWhenCreated!!, addons!!,
              zoneUpdateTimestamp, stations!!, hiddenVehicles!!, selectedPaymentMethod)
        } else {
            // Reflective variant
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<VehiclesResponse> = this.constructorRef ?:
            VehiclesResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
                Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, List::class.java,
                Long::class.javaPrimitiveType, List::class.java, List::class.java,
                SelectedPaymentMethod::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also {
                // The lookup runs only while the cache is empty; two threads may both look it up
                // once, and each stores an equivalent constructor.
                this.constructorRef = it
            }
            // The trailing mask tells the synthetic constructor which arguments to replace with
            // their declared defaults, such as emptyList() for an absent vehicles key. The final
            // null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(activeVehicleIds, vehicles, messageTitle,
            messageDescription, nightMode, leftReservationSeconds, showAddBalanceBar,
            isUserLocationOutdated, fleets, currentlyNotOperating, elapsedMillisSinceBootWhenCreated,
            addons, zoneUpdateTimestamp, stations, hiddenVehicles, selectedPaymentMethod,
            mask0, null)
        }
    }

    /**
     * Writes every property in a fixed order regardless of which keys the original JSON contained.
     */
    override fun toJson(writer: JsonWriter, value_: VehiclesResponse?) {
        // A null response cannot be written here; callers that need null output must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active_vehicle_ids")
        listOfIntegerAdapter.toJson(writer, value_.activeVehicleIds)
        writer.name("vehicles")
        listOfVehicleAdapter.toJson(writer, value_.vehicles)
        writer.name("message_title")
        // A null message is handed to the nullable string adapter, which writes a JSON null;
        // whether the name is kept then depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value_.messageTitle)
        writer.name("message_description")
        stringAdapter.toJson(writer, value_.messageDescription)
        writer.name("night_mode")
        stringAdapter.toJson(writer, value_.nightMode)
        writer.name("left_reservation_seconds")
        nullableIntAdapter.toJson(writer, value_.leftReservationSeconds)
        writer.name("show_add_balance_bar")
        booleanAdapter.toJson(writer, value_.showAddBalanceBar)
        writer.name("user_location_outdated")
        booleanAdapter.toJson(writer, value_.isUserLocationOutdated)
        writer.name("fleets")
        listOfFleetAdapter.toJson(writer, value_.fleets)
        writer.name("currently_not_operating")
        booleanAdapter.toJson(writer, value_.currentlyNotOperating)
        // Written under the same name that fromJson matches at index 10, so serialized responses
        // keep their creation time when read back.
        writer.name("elapsedMillisSinceBootWhenCreated")
        longAdapter.toJson(writer, value_.elapsedMillisSinceBootWhenCreated)
        writer.name("addons")
        listOfAddonAdapter.toJson(writer, value_.addons)
        writer.name("zone_update_timestamp")
        longAdapter.toJson(writer, value_.zoneUpdateTimestamp)
        writer.name("dock_stations")
        listOfStationAdapter.toJson(writer, value_.stations)
        writer.name("hidden_vehicles")
        listOfHiddenVehicleAdapter.toJson(writer, value_.hiddenVehicles)
        writer.name("selected_payment_method")
        selectedPaymentMethodAdapter.toJson(writer, value_.selectedPaymentMethod)
        writer.endObject()
    }

    /**
     * Identifies the adapter in Moshi's messages and in debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(VehiclesResponse)"
}
