/*
 * Converts between ShortTutorial and a JSON object whose "tutorials" array is handed to Moshi's
 * adapter for a list of TutorialStep. fromJson records in a bitmask whether that name appeared. It
 * then builds the result directly or through a cached reflective constructor that applies the
 * default. toJson writes the one property back under its JSON name.
 */
package tormevan.app.data.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ShortTutorialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ShortTutorial>() {
    /**
     * selectName returns an index into this list, so case 0 means "tutorials" and any other name
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tutorials")

    private val tutorialStepsAdapter: JsonAdapter<List<TutorialStep>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TutorialStep::class.java),
            emptySet(), "tutorialSteps")

    /**
     * Looked up on the first read that lacks "tutorials" and reused afterwards; volatile so a
     * stored constructor is seen by other threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<ShortTutorial>? = null

    override fun fromJson(reader: JsonReader): ShortTutorial {
        var tutorialSteps: List<TutorialStep>? = null
        // A set bit marks a property absent from the JSON, so its default value is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tutorialSteps = tutorialStepsAdapter.fromJson(reader)
                    // An explicit JSON null for the array throws here instead of falling back to
                    // the empty default.
                    if (tutorialSteps == null) {
                        throw Util.missingProperty("tutorialSteps", "tutorials", reader)
                    }
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading "tutorials" clears only bit 0, turning -1 into 0xfffffffe. In that case the
        // primary constructor takes the value directly. An object without the name keeps -1 and
        // takes the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            ShortTutorial(
                tutorialSteps = tutorialSteps as List<TutorialStep>
            )
        } else {
            val localConstructor: Constructor<ShortTutorial> = this.cachedConstructor
                ?: ShortTutorial::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // The mask marks the parameter as absent, so this constructor substitutes emptyList();
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(
                tutorialSteps,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ShortTutorial?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tutorials")
        tutorialStepsAdapter.toJson(writer, value.tutorialSteps)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("ShortTutorial").append(')')
    }
}
