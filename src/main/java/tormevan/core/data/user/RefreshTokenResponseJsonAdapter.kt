/*
 * Maps a JSON object with a single "token" key to RefreshTokenResponse and back. Reading skips
 * every other key, and it fails if token is null or never appears.
 */
package tormevan.core.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class RefreshTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RefreshTokenResponse {
    var token: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If token repeats, each later value overwrites the earlier one, so only the last value is
        // kept.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // This check runs after endObject, so a missing token is reported at the path just past the
    // object.
    return RefreshTokenResponse(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: RefreshTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The output is always a one-key object, for example {"token":"abc"}.
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)

    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RefreshTokenResponse").append(')')
    }
}
