/*
 * Writes and reads JoinLoyaltyLevelBody as a JSON object with the keys level_id and timezone.
 * fromJson accepts the keys in any order, skips unknown keys, and throws if either key is null or
 * missing. Because neither property has a default, no reflective constructor is needed.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinLoyaltyLevelBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JoinLoyaltyLevelBody>() {
    /**
     * Indices 0 and 1 here are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("level_id", "timezone")
    private val levelIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "levelId")
    private val timezoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timezone")

    /**
     * Always writes both keys, level_id first.
     */
    override fun toJson(writer: JsonWriter, value: JoinLoyaltyLevelBody?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("level_id"); levelIdAdapter.toJson(writer, value.levelId)
        writer.name("timezone");  timezoneAdapter.toJson(writer, value.timezone)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): JoinLoyaltyLevelBody {
        reader.beginObject()
        var levelId: Int? = null
        var timezone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull, and an absent key fails
                // after the loop with missingProperty; a repeated key keeps the last value.
                0 -> levelId = levelIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levelId", "level_id", reader)
                1 -> timezone = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return JoinLoyaltyLevelBody(
            levelId = levelId ?: throw Util.missingProperty("levelId", "level_id", reader),
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(JoinLoyaltyLevelBody)"
}
