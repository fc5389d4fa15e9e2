/*
 * Converts between TutorialStep and a JSON object with eight optional names, sharing one Int
 * adapter and one String adapter across the fields. fromJson stores each recognised value and
 * clears that field's bit in a mask. Once the object ends, the mask decides between the primary
 * constructor and a cached defaults constructor. toJson writes every field under its JSON name in
 * a fixed order.
 */
package tormevan.app.data.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TutorialStepJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TutorialStep>() {
    /**
     * The indices 0 to 7 that selectName returns follow this order and match the bit positions
     * cleared in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "step_nr",
            "type", "title", "subtitle", "border_color", "border_width")

    /**
     * One nullable Int adapter serves id, stepNr and borderWidth; the name argument is only the
     * first property it is requested for.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * Likewise shared by all five String properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    /**
     * Filled on the first read that lacks some name, then reused; volatile so other threads see
     * the stored constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<TutorialStep>? = null

    override fun fromJson(reader: JsonReader): TutorialStep {
        var id: Int? = null
        var url: String? = null
        var stepNr: Int? = null
        var type: String? = null
        var title: String? = null
        var subtitle: String? = null
        var borderColor: String? = null
        var borderWidth: Int? = null
        // A set bit marks a property absent from the JSON, so its default value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // JSON null is accepted for every field here, unlike the list properties in
                    // the other adapters. A repeated name overwrites the earlier value and leaves
                    // its bit cleared.
                    id = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    stepNr = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    subtitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    borderColor = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    borderWidth = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight low bits were cleared, so every name appeared. If only "id"
        // and "title" appear, bits 0 and 4 are cleared, giving 0xffffffee. The defaults
        // constructor then gets that mask, and the six missing fields become null.
        return if (mask0 == 0xffffff00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            TutorialStep(
                id = id,
                url = url,
                stepNr = stepNr,
                type = type,
                title = title,
                subtitle = subtitle,
                borderColor = borderColor,
                borderWidth = borderWidth
            )
        } else {
            // The parameter types must match the primary constructor in order, followed by the Int
            // mask and the marker, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<TutorialStep> = this.cachedConstructor
                ?: TutorialStep::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                id,
                url,
                stepNr,
                type,
                title,
                subtitle,
                borderColor,
                borderWidth,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws, so nullable slots need the adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: TutorialStep?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All eight names are written in declaration order, each followed by the matching shared
        // adapter's output for that field.
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("step_nr")
        intAdapter.toJson(writer, value.stepNr)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        stringAdapter.toJson(writer, value.subtitle)
        writer.name("border_color")
        stringAdapter.toJson(writer, value.borderColor)
        writer.name("border_width")
        intAdapter.toJson(writer, value.borderWidth)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("TutorialStep").append(')')
    }
}
