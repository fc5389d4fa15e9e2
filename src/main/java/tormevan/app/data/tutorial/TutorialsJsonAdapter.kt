/*
 * Converts between Tutorials and a JSON object with "start_tutorials" and "end_tutorials" arrays,
 * parsing both through a single list adapter from Moshi. fromJson clears one mask bit per list it
 * reads and rejects explicit nulls. After the object closes, the mask picks the primary
 * constructor or a cached reflective one that fills missing lists with their defaults. toJson
 * always writes both names.
 */
package tormevan.app.data.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TutorialsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tutorials>() {
    /**
     * Index 0 from selectName is the start list and index 1 the end list; anything else gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start_tutorials", "end_tutorials")

    /**
     * Both lists share this adapter since they have the same element type; "startTutorial" is only
     * the name it is requested under.
     */
    private val tutorialListAdapter: JsonAdapter<List<TutorialStep>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TutorialStep::class.java),
            emptySet(), "startTutorial")

    @Volatile
    private var cachedConstructor: Constructor<Tutorials>? = null

    override fun fromJson(reader: JsonReader): Tutorials {
        var startTutorial: List<TutorialStep>? = null
        var endTutorial: List<TutorialStep>? = null
        // A set bit marks a property absent from the JSON, so its default value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    startTutorial = tutorialListAdapter.fromJson(reader)
                    // A JSON null throws, whereas omitting the name altogether leads to the empty
                    // default.
                    if (startTutorial == null) {
                        throw Util.missingProperty("startTutorial", "start_tutorials", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    endTutorial = tutorialListAdapter.fromJson(reader)
                    if (endTutorial == null) {
                        throw Util.missingProperty("endTutorial", "end_tutorials", reader)
                    }
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared, so both lists were read. If only
        // "start_tutorials" appears, the mask is 0xfffffffd. The reflective constructor then
        // receives it and sets endTutorial to emptyList().
        return if (mask0 == 0xfffffffc.toInt()) {
            @Suppress("UNCHECKED_CAST")
            Tutorials(
                startTutorial = startTutorial as List<TutorialStep>,
                endTutorial = endTutorial as List<TutorialStep>
            )
        } else {
            // Parameter types must follow the primary constructor, two lists, then the Int mask
            // and the marker.
            val localConstructor: Constructor<Tutorials> = this.cachedConstructor
                ?: Tutorials::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                startTutorial,
                endTutorial,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws, so callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Tutorials?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start_tutorials")
        tutorialListAdapter.toJson(writer, value.startTutorial)
        writer.name("end_tutorials")
        tutorialListAdapter.toJson(writer, value.endTutorial)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Tutorials").append(')')
    }
}
