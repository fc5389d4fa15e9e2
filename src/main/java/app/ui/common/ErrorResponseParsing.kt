package app.ui.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException

/**
 * Reads an error body (the JSON the backend sends with a 400) into the response type the caller's
 * adapter stands for, e.g. StartRideResponseError, so it can be handed back like a success.
 */
fun <T : Any> parseErrorResponse(adapter: JsonAdapter<T>, errorJson: String): T =
    adapter.fromJson(errorJson) ?: throw JsonDataException("Error body is null: $errorJson")
