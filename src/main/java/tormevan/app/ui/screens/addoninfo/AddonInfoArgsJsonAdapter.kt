/*
 * Converts AddonInfoArgs to and from a JSON object with the four keys addon, selected,
 * vehicleModelId and enabled. Reading matches each key against a prebuilt options table and hands
 * the value to the Addon, Boolean or Int adapter obtained from Moshi at construction. Each value
 * is held in a nullable local until the object ends. Writing emits the same four keys in a fixed
 * order.
 */
package tormevan.app.ui.screens.addoninfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tormevan.app.data.vehicle.Addon

public class AddonInfoArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddonInfoArgs>() {
    public override fun toString(): String = "GeneratedJsonAdapter(AddonInfoArgs)"

    /**
     * The index of each name here is the branch number selectName returns in fromJson, so
     * reordering this list means renumbering that when.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("addon",
            "selected", "vehicleModelId", "enabled")

    private val addonAdapter: JsonAdapter<Addon> = moshi.adapter(Addon::class.java,
            emptySet(), "addon")

    /**
     * One Boolean adapter serves both selected and enabled; the trailing name only labels Moshi's
     * error messages.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "selected")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "vehicleModelId")

    public override fun fromJson(reader: JsonReader): AddonInfoArgs {
        var addon: Addon? = null
        var selected: Boolean? = null
        var vehicleModelId: Int? = null
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key outside the table returns -1, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null for any field throws here, since none of the four
                // properties is nullable.
                0 -> addon = addonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("addon",
                        "addon", reader)
                1 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
                        "selected", reader)
                2 -> vehicleModelId = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("vehicleModelId", "vehicleModelId", reader)
                3 -> enabled = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("enabled", "enabled", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property is required, so an absent key throws missingProperty: for example,
        // {"addon":…,"selected":true} fails on vehicleModelId.
        return AddonInfoArgs(
            addon = addon ?: throw Util.missingProperty("addon", "addon", reader),
            selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
            vehicleModelId = vehicleModelId ?: throw Util.missingProperty("vehicleModelId",
                    "vehicleModelId", reader),
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AddonInfoArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("addon")
        addonAdapter.toJson(writer, value_.addon)
        writer.name("selected")
        booleanAdapter.toJson(writer, value_.selected)
        writer.name("vehicleModelId")
        intAdapter.toJson(writer, value_.vehicleModelId)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
