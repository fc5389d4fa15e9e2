/*
 * Converts between JSON objects and Vehicle values, mapping snake_case keys to the Vehicle
 * constructor and back. The options table turns each incoming key into an index. The index picks
 * the typed adapter to read with and the bit to clear in one of two masks. After the object ends,
 * fromJson either calls the constructor directly when every defaultable field arrived, or calls
 * the reflective default-argument constructor, cached in a volatile field, with the masks so
 * absent fields take their Kotlin defaults. toJson writes every property back under the same key
 * names, so written output can be read again.
 */
package tormevan.app.data.vehicle

import app.vehicle.CardLayout
import app.vehicle.FuelType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.jvm.internal.DefaultConstructorMarker
import tormevan.app.data.map.Coordinates
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Vehicle].
 */
internal class VehicleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Vehicle>() {
    /**
     * Each key's position here is the index selectName returns and also the Vehicle constructor
     * parameter index; indices 0 to 31 map to bits of mask0 and 32 to 33 to bits 0 and 1 of mask1.
     * For example "fuel_type" is index 20, so its branch clears bit 20 (1048576 = 1 shl 20).
     * Reordering this list without changing the when branches and masks would send values into the
     * wrong slots.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "battery_level",
        "battery_info",
        "battery_mode",
        "price_info",
        "image_url",
        "coordinates",
        "noke_mac",
        "ride_info",
        "nr",
        "manual_unlock",
        "manual_locker_code",
        "reservation_minutes",
        "type",
        "map_icons",
        "allow_pause",
        "pause_info",
        "is_paused",
        "card_layout",
        "fuel_type",
        "addons",
        "model_id",
        "dock_station_configuration_id",
        "dock_station_id",
        "special_price",
        "decreased_price",
        "increased_price",
        "is_active_ride",
        "park_info",
        "ride_seconds",
        "left_reservation_seconds",
        "active_addons",
        "createdMillisSinceBoot",
    )

    /**
     * Non-null Int adapter shared by id and model_id; both reads add an Elvis check, so a JSON
     * null fails with an unexpectedNull error naming the field.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * Nullable String adapter reused for every optional text property: name, battery and price
     * info, image URL, lock MAC, ride info, nr, locker code, type, pause info, dock station config
     * id, the three price strings and park info.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    /**
     * Nullable Int adapter shared by battery_level, reservation_minutes, dock_station_id and
     * left_reservation_seconds, so a JSON null for any of them is kept as null.
     */
    private val batteryLevelAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "batteryLevel")
    /**
     * Although typed non-null, its result is still checked with an Elvis throw in fromJson, so a
     * null battery_mode is rejected rather than stored.
     */
    private val batteryModeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "batteryMode")
    private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")
    private val manualUnlockAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "manualUnlock")
    private val mapIconsAdapter: JsonAdapter<MapIcons?> = moshi.adapter(MapIcons::class.java, emptySet(), "mapIcons")
    /**
     * Primitive Boolean adapter shared by allow_pause, is_paused and is_active_ride; each read
     * rejects null before clearing its mask bit.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "allowPause")
    private val cardLayoutAdapter: JsonAdapter<CardLayout> = moshi.adapter(CardLayout::class.java, emptySet(), "cardLayout")
    private val fuelTypeAdapter: JsonAdapter<FuelType> = moshi.adapter(FuelType::class.java, emptySet(), "fuelType")
    /**
     * List of boxed Int, used for both "addons" and "active_addons"; neither list may be null.
     */
    private val addonIdsAdapter: JsonAdapter<List<Int>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
        emptySet(),
        "addonIds",
    )
    /**
     * Long adapter shared by ride_seconds and createdMillisSinceBoot.
     */
    private val rideSecondsAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "rideSeconds")

    /**
     * Holds the default-argument constructor after its first reflective lookup; volatile so other
     * threads see the stored reference. Two threads racing may each look it up, and whichever
     * stores last is kept.
     */
    @Volatile
    private var cachedConstructor: Constructor<Vehicle>? = null

    /**
     * Reads one JSON object into locals, then builds a Vehicle. Required fields (id, coordinates,
     * model_id) throw missingProperty if absent. Non-null fields throw unexpectedNull if present
     * as null. Unknown keys are skipped. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): Vehicle {
        // Locals start as null, false or 0; for a field that never appears, its mask bit stays set
        // and the value here is ignored in favour of the constructor default.
        var id: Int? = null
        var name: String? = null
        var batteryLevel: Int? = null
        var batteryInfo: String? = null
        var batteryMode: String? = null
        var priceInfo: String? = null
        var imageUrl: String? = null
        var coordinates: Coordinates? = null
        var nokeMac: String? = null
        var rideInfo: String? = null
        var nr: String? = null
        var manualUnlock: Boolean? = null
        var manualLockerCode: String? = null
        var reservationMinutes: Int? = null
        var type: String? = null
        var mapIcons: MapIcons? = null
        var allowPause = false
        var pauseInfo: String? = null
        var isPaused = false
        var cardLayout: CardLayout? = null
        var fuelType: FuelType? = null
        var addonIds: List<Int>? = null
        var modelId: Int? = null
        var dockStationConfigId: String? = null
        var dockStationId: Int? = null
        var specialPrice: String? = null
        var decreasedPrice: String? = null
        var increasedPrice: String? = null
        var isActiveRide = false
        var parkInfo: String? = null
        var rideSeconds: Long = 0
        var leftReservationSeconds: Int? = null
        var activeAddons: List<Int>? = null
        var createdMillisSinceBoot: Long = 0
        // Bit n cleared means constructor parameter n was read; set bits take the default value.
        var mask0 = -1
        // Covers parameters 32 (activeAddonIds) and 33 (createdMillisSinceBoot); the remaining 30
        // bits are never cleared.
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed with their values so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // id has no default, so it clears no mask bit; bit 0 stays set and its absence is
                // caught only when the Vehicle is built.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    // Clears bit 1, the name parameter; -1 and 2.inv() gives 0xFFFFFFFD.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    batteryLevel = batteryLevelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    batteryInfo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    // The mask bit is cleared only after the null check passes, so a cleared bit
                    // always means a usable non-null value.
                    batteryMode = batteryModeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("batteryMode", "battery_mode", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    priceInfo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                // Like id, coordinates is required with no default, so bit 7 is intentionally left
                // set.
                7 -> coordinates = coordinatesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                8 -> {
                    nokeMac = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    rideInfo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    nr = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    manualUnlock = manualUnlockAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    manualLockerCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    // reservation_minutes reuses the nullable Int adapter, so null is accepted
                    // here.
                    reservationMinutes = batteryLevelAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    mapIcons = mapIconsAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    allowPause = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allowPause", "allow_pause", reader)
                    mask0 = mask0 and 65536.inv()
                }
                17 -> {
                    pauseInfo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 131072.inv()
                }
                18 -> {
                    isPaused = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPaused", "is_paused", reader)
                    mask0 = mask0 and 262144.inv()
                }
                19 -> {
                    cardLayout = cardLayoutAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cardLayout", "card_layout", reader)
                    mask0 = mask0 and 524288.inv()
                }
                20 -> {
                    fuelType = fuelTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fuelType", "fuel_type", reader)
                    mask0 = mask0 and 1048576.inv()
                }
                21 -> {
                    addonIds = addonIdsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("addonIds", "addons", reader)
                    mask0 = mask0 and 2097152.inv()
                }
                // model_id is required; bit 22 is left set, matching the 0x400000 part of the
                // fast-path check.
                22 -> modelId = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("modelId", "model_id", reader)
                23 -> {
                    dockStationConfigId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8388608.inv()
                }
                24 -> {
                    dockStationId = batteryLevelAdapter.fromJson(reader)
                    mask0 = mask0 and 16777216.inv()
                }
                25 -> {
                    specialPrice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 33554432.inv()
                }
                26 -> {
                    decreasedPrice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 67108864.inv()
                }
                27 -> {
                    increasedPrice = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 134217728.inv()
                }
                28 -> {
                    isActiveRide = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isActiveRide", "is_active_ride", reader)
                    mask0 = mask0 and 268435456.inv()
                }
                29 -> {
                    parkInfo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 536870912.inv()
                }
                30 -> {
                    rideSeconds = rideSecondsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("rideSeconds", "ride_seconds", reader)
                    mask0 = mask0 and 1073741824.inv()
                }
                31 -> {
                    leftReservationSeconds = batteryLevelAdapter.fromJson(reader)
                    // ANDing with Int.MAX_VALUE (0x7FFFFFFF) clears bit 31, the sign bit, which
                    // the pattern 1 shl n .inv() would otherwise express as Int.MIN_VALUE.inv().
                    mask0 = mask0 and Int.MAX_VALUE
                }
                32 -> {
                    activeAddons = addonIdsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("activeAddonIds", "active_addons", reader)
                    // First bit of mask1, standing for constructor parameter 32.
                    mask1 = mask1 and 1.inv()
                }
                33 -> {
                    createdMillisSinceBoot = rideSecondsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "createdMillisSinceBoot",
                            "createdMillisSinceBoot",
                            reader,
                        )
                    // Clearing bits 0 and 1 leaves mask1 at -4 (0xFFFFFFFC) when both trailing
                    // fields were read.
                    mask1 = mask1 and 2.inv()
                }
            }
        }
        // Fails if the object is not properly closed, before any Vehicle is built.
        reader.endObject()
        // 0x400081 is bits 0, 7 and 22 (1 + 0x80 + 0x400000), the three required fields that never
        // clear a bit, and -4 means both mask1 bits cleared. So this holds exactly when every
        // defaultable field was present, and the direct constructor can be used without
        // reflection.
        if (mask0 == 0x400081 && mask1 == -4) {
            // The !! calls are justified because each of those fields' bits is cleared only after
            // a non-null read; the required fields still need their missingProperty checks.
            return Vehicle(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                batteryLevel = batteryLevel,
                batteryInfo = batteryInfo,
                batteryMode = batteryMode!!,
                priceInfo = priceInfo,
                imageUrl = imageUrl,
                coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                nokeMac = nokeMac,
                rideInfo = rideInfo,
                nr = nr,
                manualUnlock = manualUnlock,
                manualLockerCode = manualLockerCode,
                reservationMinutes = reservationMinutes,
                type = type,
                mapIcons = mapIcons,
                allowPause = allowPause,
                pauseInfo = pauseInfo,
                isPaused = isPaused,
                cardLayout = cardLayout!!,
                fuelType = fuelType!!,
                addonIds = addonIds!!,
                modelId = modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
                stationConfigurationId = dockStationConfigId,
                stationId = dockStationId,
                specialPrice = specialPrice,
                decreasedPrice = decreasedPrice,
                increasedPrice = increasedPrice,
                isActiveRide = isActiveRide,
                parkInfo = parkInfo,
                rideSeconds = rideSeconds,
                leftReservationSeconds = leftReservationSeconds,
                activeAddonIds = activeAddons!!,
                createdMillisSinceBoot = createdMillisSinceBoot,
            )
        }
        // Reached when at least one defaultable field was absent, for example a payload without
        // "name" leaves bit 1 set so mask0 differs from 0x400081.
        val localConstructor = cachedConstructor ?: run {
            // The type list must match the synthetic default-argument constructor exactly: the 34
            // property types in declaration order, with primitive versus boxed matching each
            // property's nullability. The two mask ints and DefaultConstructorMarker follow; any
            // mismatch makes the lookup throw NoSuchMethodException.
            val ctor = Vehicle::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Coordinates::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                MapIcons::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                CardLayout::class.java,
                FuelType::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaObjectType,
                List::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, // mask0
                Int::class.javaPrimitiveType, // mask1
                DefaultConstructorMarker::class.java,
            )
            // Stored only after a successful lookup, so a failed lookup is retried on the next
            // call.
            cachedConstructor = ctor
            ctor
        }
        // Arguments follow declaration order, then the masks and a null marker. Kotlin's
        // default-argument constructor substitutes the declared default for every parameter whose
        // bit is set, so the placeholder null, false or 0 passed in that slot is not used.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            name, batteryLevel, batteryInfo, batteryMode, priceInfo, imageUrl,
            coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
            nokeMac, rideInfo, nr, manualUnlock, manualLockerCode, reservationMinutes,
            type, mapIcons, allowPause, pauseInfo, isPaused, cardLayout, fuelType,
            addonIds, modelId ?: throw Util.missingProperty("modelId", "model_id", reader),
            dockStationConfigId, dockStationId, specialPrice, decreasedPrice, increasedPrice,
            isActiveRide, parkInfo, rideSeconds, leftReservationSeconds, activeAddons,
            createdMillisSinceBoot, mask0, mask1, null,
        )
    }

    /**
     * Writes every Vehicle property in the same order and with the same keys as options, so output
     * from here parses back through fromJson.
     */
    override fun toJson(writer: JsonWriter, value: Vehicle?) {
        // A null Vehicle is refused outright; callers who need null output must wrap this adapter
        // with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Nullable properties go through their nullable adapters, so whether a null value's key is
        // written depends on the writer's serializeNulls setting.
        writer.name("id"); idAdapter.toJson(writer, value.id)
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("battery_level"); batteryLevelAdapter.toJson(writer, value.batteryLevel)
        writer.name("battery_info"); stringAdapter.toJson(writer, value.batteryInfo)
        writer.name("battery_mode"); batteryModeAdapter.toJson(writer, value.batteryMode)
        writer.name("price_info"); stringAdapter.toJson(writer, value.priceInfo)
        writer.name("image_url"); stringAdapter.toJson(writer, value.imageUrl)
        writer.name("coordinates"); coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("noke_mac"); stringAdapter.toJson(writer, value.nokeMac)
        writer.name("ride_info"); stringAdapter.toJson(writer, value.rideInfo)
        writer.name("nr"); stringAdapter.toJson(writer, value.nr)
        writer.name("manual_unlock"); manualUnlockAdapter.toJson(writer, value.manualUnlock)
        writer.name("manual_locker_code"); stringAdapter.toJson(writer, value.manualLockerCode)
        writer.name("reservation_minutes"); batteryLevelAdapter.toJson(writer, value.reservationMinutes)
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("map_icons"); mapIconsAdapter.toJson(writer, value.mapIcons)
        writer.name("allow_pause"); booleanAdapter.toJson(writer, value.allowPause)
        writer.name("pause_info"); stringAdapter.toJson(writer, value.pauseInfo)
        writer.name("is_paused"); booleanAdapter.toJson(writer, value.isPaused)
        writer.name("card_layout"); cardLayoutAdapter.toJson(writer, value.cardLayout)
        writer.name("fuel_type"); fuelTypeAdapter.toJson(writer, value.fuelType)
        writer.name("addons"); addonIdsAdapter.toJson(writer, value.addonIds)
        writer.name("model_id"); idAdapter.toJson(writer, value.modelId)
        writer.name("dock_station_configuration_id"); stringAdapter.toJson(writer, value.stationConfigurationId)
        writer.name("dock_station_id"); batteryLevelAdapter.toJson(writer, value.stationId)
        writer.name("special_price"); stringAdapter.toJson(writer, value.specialPrice)
        writer.name("decreased_price"); stringAdapter.toJson(writer, value.decreasedPrice)
        writer.name("increased_price"); stringAdapter.toJson(writer, value.increasedPrice)
        writer.name("is_active_ride"); booleanAdapter.toJson(writer, value.isActiveRide)
        writer.name("park_info"); stringAdapter.toJson(writer, value.parkInfo)
        writer.name("ride_seconds"); rideSecondsAdapter.toJson(writer, value.rideSeconds)
        writer.name("left_reservation_seconds"); batteryLevelAdapter.toJson(writer, value.leftReservationSeconds)
        writer.name("active_addons"); addonIdsAdapter.toJson(writer, value.activeAddonIds)
        // This key is camelCase unlike the others, matching the name fromJson expects at index 33.
        writer.name("createdMillisSinceBoot"); rideSecondsAdapter.toJson(writer, value.createdMillisSinceBoot)
        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed, for example in Moshi error messages or logs.
     */
    override fun toString() = "GeneratedJsonAdapter(Vehicle)"
}
