/*
 * Maps BonusZone to and from JSON through Moshi, with one sub-adapter per value shape; the Int and
 * nullable-String adapters are shared between fields. fromJson reads keys in any order into
 * locals, rejects nulls for non-null properties, and records in mask1 which of the four defaulted
 * properties (priority, bonus, workHours, parkingLimits) were present. When all four appeared the
 * regular constructor runs; otherwise a reflectively found, cached default-argument constructor
 * receives the mask so the missing ones get their defaults. toJson writes all nine keys in options
 * order.
 */
package tormevan.app.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.core.data.map.Area

class BonusZoneJsonAdapter(moshi: Moshi) : JsonAdapter<BonusZone>() {

  /**
   * The index of each name is what selectName returns and what the when branches switch on, so
   * this list and those branches must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "area", "color", "priority", "vehicle_types", "bonus", "work_hours", "timezone",
      "parking_limits")

  /**
   * Shared by id and priority.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(), "area")

  /**
   * This adapter is nullable and shared by color and bonus, so either field may hold a JSON null
   * without error.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "color")

  private val vehicleTypesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      String::class.java), emptySet(), "vehicleTypes")

  /**
   * The element type is the boxed Integer because generic lists cannot hold primitives. Inner
   * lists are read as given, with no check on their length.
   */
  private val workHoursAdapter: JsonAdapter<List<List<Int>>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Types.newParameterizedType(MutableList::class.java,
      Int::class.javaObjectType)), emptySet(), "workHours")

  /**
   * A separate non-null String adapter is used because timezone must be present and must not be
   * null.
   */
  private val timezoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timezone")

  private val parkingLimitsAdapter: JsonAdapter<List<ParkingLimit>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, ParkingLimit::class.java),
      emptySet(), "parkingLimits")

  @Volatile
  private var cachedConstructor: Constructor<BonusZone>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BonusZone)"

  override fun fromJson(reader: JsonReader): BonusZone {
    var id: Int? = null
    var area: Area? = null
    var color: String? = null
    // 0 is only a placeholder. When "priority" is absent, bit 3 stays set and the constructor
    // supplies 3 instead.
    var priority: Int = 0
    var vehicleTypes: List<String>? = null
    var bonus: String? = null
    var workHours: List<List<Int>>? = null
    var timezone: String? = null
    var parkingLimits: List<ParkingLimit>? = null
    // Bits follow the constructor parameter positions: 3 for priority, 5 for bonus, 6 for
    // workHours and 8 for parkingLimits. Bits of required parameters stay set but have no defaults
    // to select.
    var mask1 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> area = areaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area", reader)
        // color has no default and touches no mask bit, so both a JSON null and an absent key
        // leave it null.
        2 -> color = stringAdapter.fromJson(reader)
        3 -> {
          priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        4 -> vehicleTypes = vehicleTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
        5 -> {
          bonus = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        6 -> {
          workHours = workHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workHours", "work_hours", reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        7 -> timezone = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
        8 -> {
          parkingLimits = parkingLimitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parkingLimits", "parking_limits", reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffe97 is -1 with bits 3, 5, 6 and 8 cleared (0x8 + 0x20 + 0x40 + 0x100 = 0x168). It
    // matches only when all four defaulted keys were read. That also makes workHours!! and
    // parkingLimits!! hold, since their bits are cleared only after a non-null assignment.
    if (mask1 == 0xfffffe97.toInt()) {
      return BonusZone(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          area = area ?: throw Util.missingProperty("area", "area", reader),
          color = color,
          priority = priority,
          vehicleTypes = vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicle_types", reader),
          bonus = bonus,
          workHours = workHours!!,
          timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
          parkingLimits = parkingLimits!!)
    }

    // The parameter list is the nine property types, then the Int mask and the
    // DefaultConstructorMarker, which is the shape of Kotlin's default-argument constructor.
    val localConstructor = cachedConstructor ?: BonusZone::class.java.getDeclaredConstructor(
        Int::class.javaPrimitiveType, Area::class.java, String::class.java,
        Int::class.javaPrimitiveType, MutableList::class.java, String::class.java,
        MutableList::class.java, String::class.java, MutableList::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
    // Example: JSON with "bonus" and "parking_limits" but without "priority" and "work_hours"
    // gives mask 0xfffffedf. Bits 3 and 6 stay set, so the constructor uses priority 3 and an
    // empty workHours, ignoring the placeholder 0 and the null passed in.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        area ?: throw Util.missingProperty("area", "area", reader),
        color,
        priority,
        vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicle_types", reader),
        bonus,
        workHours,
        timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
        parkingLimits,
        mask1, /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: BonusZone?) {
    // A null object is rejected; wrap this adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every key is written through the same adapter that reads it, in options order, so the output
    // reads back through fromJson into the same fields.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("area")
    areaAdapter.toJson(writer, value.area)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("priority")
    intAdapter.toJson(writer, value.priority)
    writer.name("vehicle_types")
    vehicleTypesAdapter.toJson(writer, value.vehicleTypes)
    writer.name("bonus")
    stringAdapter.toJson(writer, value.bonus)
    writer.name("work_hours")
    workHoursAdapter.toJson(writer, value.workHours)
    writer.name("timezone")
    timezoneAdapter.toJson(writer, value.timezone)
    writer.name("parking_limits")
    parkingLimitsAdapter.toJson(writer, value.parkingLimits)
    writer.endObject()
  }
}
