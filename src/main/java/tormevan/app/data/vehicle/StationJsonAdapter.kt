/*
 * Converts between JSON objects and Station values with Moshi, where fromJson reads keys in any
 * order and toJson writes them in a fixed order. Each key is matched against the options table.
 * Its value is decoded by one of four delegate adapters created from the Moshi instance at
 * construction, and kept in a nullable local. The Station is built only after the whole object has
 * been read, so a missing or null key fails with a Moshi error that names both the Kotlin property
 * and the JSON key.
 */
package tormevan.app.data.vehicle

import a2.Writers
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import tormevan.app.data.map.Coordinates

class StationJsonAdapter(moshi: Moshi) : JsonAdapter<Station>() {
  /**
   * The position of each key here is the index that selectName returns for the when branches
   * below, so "available_slots" is 2 and "title" is 5. Adding or reordering a key means changing
   * both places together.
   */
  val options: JsonReader.Options = JsonReader.Options.of("id", "total_slots",
      "available_slots", "coordinates", "dock_station_configuration_id", "title", "types")

  /**
   * One instance serves id, total_slots and available_slots.
   */
  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  val coordinatesAdapter: JsonAdapter<Coordinates> =
      moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

  /**
   * Shared by stationConfigurationId and title.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "stationConfigurationId")

  val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "types")

  /**
   * 29 is the exact length of "GeneratedJsonAdapter(Station)", so the builder never grows.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Station").append(')') }

  override fun fromJson(reader: JsonReader): Station {
    // Each local stays null until its key is read, so null after the loop means the key was
    // absent.
    var id: Int? = null
    var totalSlots: Int? = null
    var availableSlots: Int? = null
    var coordinates: Coordinates? = null
    var stationConfigurationId: String? = null
    var title: String? = null
    var types_: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a present key fails here with unexpectedNull rather than later
        // with missingProperty.
        0 -> id =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
        1 -> totalSlots =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalSlots",
                "total_slots", reader)
        2 -> availableSlots =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("availableSlots",
                "available_slots", reader)
        3 -> coordinates =
            coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
                "coordinates", reader)
        4 -> stationConfigurationId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stationConfigurationId",
                "dock_station_configuration_id", reader)
        5 -> title = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("title", "title", reader)
        6 -> types_ = stringListAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("types_", "types", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field is required, and the first absent one in argument order throws. For example, an
    // object lacking both "title" and "types" reports "title".
    return Station(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        totalSlots = totalSlots ?: throw Util.missingProperty("totalSlots",
            "total_slots", reader),
        availableSlots = availableSlots ?: throw Util.missingProperty("availableSlots",
            "available_slots", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates",
            "coordinates", reader),
        stationConfigurationId = stationConfigurationId ?: throw
            Util.missingProperty("stationConfigurationId",
                "dock_station_configuration_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        types = types_ ?: throw Util.missingProperty("types_", "types", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Station?) {
    // Only non-null values are accepted, and nullSafe() is the way to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("total_slots")
    // No writer.name call precedes the coordinates adapter. The "available_slots" and
    // "coordinates" keys are passed to Writers.writeThenName instead, so these lines must keep
    // their order.
    Writers.writeThenName(value_.totalSlots, intAdapter, writer, "available_slots")
    Writers.writeThenName(value_.availableSlots, intAdapter, writer, "coordinates")
    coordinatesAdapter.toJson(writer, value_.coordinates)
    writer.name("dock_station_configuration_id")
    stringAdapter.toJson(writer, value_.stationConfigurationId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("types")
    stringListAdapter.toJson(writer, value_.types)
    writer.endObject()
  }
}
