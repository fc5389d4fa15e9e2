/*
 * Reads and writes Faq as a JSON object whose single key "faq" holds an array of questions. The
 * array is decoded by a List<Question> adapter from Moshi, which in turn handles each element with
 * Moshi's Question adapter. Unknown keys are skipped. A null or absent "faq" throws.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FaqJsonAdapter(moshi: Moshi) : JsonAdapter<Faq>() {
  private val options: JsonReader.Options = JsonReader.Options.of("faq")

  /**
   * The parameterized List<Question> type tells Moshi to build a list adapter that delegates each
   * element to the adapter registered for Question.
   */
  private val questionsAdapter: JsonAdapter<List<Question>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Question::class.java), emptySet(),
          "questions")

  override fun fromJson(reader: JsonReader): Faq {
    var questions: List<Question>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> questions = questionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questions",
            "faq", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and gives an empty list; only a null or missing "faq" fails.
    return Faq(
        questions = questions ?: throw Util.missingProperty("questions", "faq", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Faq?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("faq")
    questionsAdapter.toJson(writer, value_.questions)
    writer.endObject()
  }

  /**
   * The capacity is 25, which is 21 + 3 + 1 characters.
   */
  override fun toString(): String = buildString(25) { append("GeneratedJsonAdapter(").append("Faq").append(')') }
}
