/*
 * Converts between JSON objects and Driver values for Moshi. fromJson walks the object key by key,
 * matches each name to an index in options and keeps each value in a nullable local. It builds the
 * Driver only after the closing brace and fails if any key was missing. toJson writes all eight
 * keys in one fixed order. Strings go through one shared String adapter, and the nested position
 * goes through the Coordinates adapter from the same Moshi instance.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tormevan.app.data.map.Coordinates

@Suppress("unused")
class DriverJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Driver>() {
    /**
     * The order of keys here fixes the indexes selectName returns: "name" is 0 and
     * "vehicle_map_icon_url" is 7, matching the when branches in fromJson. Reordering one without
     * the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "vehicle_nr", "vehicle_model", "vehicle_color_hex", "phone", "coordinates", "profile_image_url", "vehicle_map_icon_url")

    /**
     * This one adapter serves all seven string properties, not just name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

    public override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Driver)") }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value:
     * {"name":"A","name":"B",...} yields name B.
     */
    public override fun fromJson(reader: JsonReader): Driver {
        reader.beginObject()
        var name: String? = null
        var vehicleNumber: String? = null
        var vehicleModel: String? = null
        var vehicleColorHex: String? = null
        var phoneNumber: String? = null
        var coordinates: Coordinates? = null
        var profilePhotoUrl: String? = null
        var vehicleMapIconUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
              -1 -> {
                // Any key not in options is consumed along with its whole value, nested or not, so
                // extra fields in the input are ignored.
                reader.skipName()
                reader.skipValue()
              }
              0 -> {
                // An explicit JSON null for a key that is present fails here with unexpectedNull,
                // not later as a missing property. Every branch below works the same way.
                name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                  reader)
              }
              1 -> {
                vehicleNumber = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("vehicleNumber", "vehicle_nr", reader)
              }
              2 -> {
                vehicleModel = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("vehicleModel", "vehicle_model", reader)
              }
              3 -> {
                vehicleColorHex = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("vehicleColorHex", "vehicle_color_hex", reader)
              }
              4 -> {
                phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
                    "phone", reader)
              }
              5 -> {
                // The Coordinates adapter parses the whole nested object before the loop moves on
                // to the next key.
                coordinates = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
                    "coordinates", reader)
              }
              6 -> {
                profilePhotoUrl = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("profilePhotoUrl", "profile_image_url", reader)
              }
              7 -> {
                vehicleMapIconUrl = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("vehicleMapIconUrl", "vehicle_map_icon_url", reader)
              }
              else -> {
              }
            }
        }
        reader.endObject()
        // A local that is still null here means its key never appeared. The first such local, in
        // argument order, raises missingProperty, so an object lacking both phone and coordinates
        // reports phone.
        return Driver(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            vehicleNumber = vehicleNumber ?:
                throw Util.missingProperty("vehicleNumber", "vehicle_nr", reader),
            vehicleModel = vehicleModel ?:
                throw Util.missingProperty("vehicleModel", "vehicle_model", reader),
            vehicleColorHex = vehicleColorHex ?:
                throw Util.missingProperty("vehicleColorHex", "vehicle_color_hex", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone", reader),
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
                reader),
            profilePhotoUrl = profilePhotoUrl ?:
                throw Util.missingProperty("profilePhotoUrl", "profile_image_url", reader),
            vehicleMapIconUrl = vehicleMapIconUrl ?:
                throw Util.missingProperty("vehicleMapIconUrl", "vehicle_map_icon_url", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: Driver?) {
        // Writing null is refused. Callers who need null output must wrap the adapter with
        // nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this order, whatever order they were read in. Unknown keys
        // that were skipped on reading are not reproduced.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("vehicle_nr")
        stringAdapter.toJson(writer, value.vehicleNumber)
        writer.name("vehicle_model")
        stringAdapter.toJson(writer, value.vehicleModel)
        writer.name("vehicle_color_hex")
        stringAdapter.toJson(writer, value.vehicleColorHex)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("profile_image_url")
        stringAdapter.toJson(writer, value.profilePhotoUrl)
        writer.name("vehicle_map_icon_url")
        stringAdapter.toJson(writer, value.vehicleMapIconUrl)
        writer.endObject()
    }
}
