/*
 * Reads and writes CurrentFlowResponse as a JSON object whose only key is flow. Because flow has a
 * default, fromJson tracks in a bit mask whether the key was present. When it was, the constructor
 * is called directly; when it was absent, the Kotlin default-arguments constructor is called
 * through reflection and cached for later calls. toJson always writes the flow key, even when its
 * value is null.
 */
package tormevan.app.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CurrentFlowResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentFlowResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("flow")

    /**
     * Nullable adapter, so {"flow": null} is accepted and yields a null flow.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "flow"
    )

    /**
     * Filled on the first object that lacks flow; volatile so a constructor stored by one thread
     * is seen by others.
     */
    @Volatile
    private var constructorCache: Constructor<CurrentFlowResponse>? = null

    override fun fromJson(reader: JsonReader): CurrentFlowResponse {
        var flow: String? = null
        // All bits set means no parameter has been supplied yet; bit 0 stands for flow.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    flow = stringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, marking flow as read even when its value
                    // was null.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means flow was present, so the plain constructor is enough.
        if (mask0 == -2) {
            return CurrentFlowResponse(
                flow = flow
            )
        }
        val localConstructor = constructorCache
            ?: CurrentFlowResponse::class.java.getDeclaredConstructor(String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorCache = it }
        // With mask -1, as for an empty object {}, the constructor ignores the passed flow and
        // applies its default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            flow,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CurrentFlowResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        stringAdapter.toJson(writer, value.flow)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(CurrentFlowResponse)") }
}
