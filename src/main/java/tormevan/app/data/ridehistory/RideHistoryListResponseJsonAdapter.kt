/*
 * Converts between RideHistoryListResponse values and JSON objects with the keys "history" and
 * "page", using Moshi. The list and page adapters are fetched once from the Moshi instance when
 * the adapter is built, and both directions hand each value to them. fromJson accepts the keys in
 * any order, skips keys it does not know, and fails if either value is null or absent. toJson
 * always writes "history" and then "page".
 */
package tormevan.app.data.ridehistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RideHistoryListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RideHistoryListResponse>() {
  /**
   * selectName returns the index of the matching name, so the order here must match the when
   * branches below: 0 is "history" and 1 is "page".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("history", "page")

  private val rideHistoryListAdapter: JsonAdapter<List<RideHistory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RideHistory::class.java),
          emptySet(), "rideHistory")

  private val pageAdapter: JsonAdapter<Page> = moshi.adapter(Page::class.java, emptySet(), "page")

  override fun fromJson(reader: JsonReader): RideHistoryListResponse {
    var rideHistory: List<RideHistory>? = null
    var page: Page? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is simply read again, and the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> rideHistory = rideHistoryListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideHistory",
            "history", reader)
        1 -> page = pageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field checks run only after the whole object is consumed, so {"page":{}} is read
    // to its end and then fails, naming property "rideHistory" and JSON key "history".
    return RideHistoryListResponse(
        rideHistory = rideHistory ?: throw Util.missingProperty("rideHistory", "history", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RideHistoryListResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("history")
    rideHistoryListAdapter.toJson(writer, value_.rideHistory)
    writer.name("page")
    pageAdapter.toJson(writer, value_.page)
    writer.endObject()
  }

  /**
   * The capacity 45 matches the result exactly: 21 characters for "GeneratedJsonAdapter(", 23 for
   * the type name and 1 for ")".
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RideHistoryListResponse").append(')') }
}
