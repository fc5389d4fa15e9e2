package taxi

import core.request.RequestHandler
import kotlinx.coroutines.flow.first
import app.fetch.CachedFetcher
import com.squareup.moshi.Moshi
import app.ui.common.parseErrorResponse
import kotlinx.coroutines.CoroutineDispatcher
import tormevan.app.data.taxi.TaxiClassesBody
import tormevan.app.data.taxi.TaxiClassesResponseError

class TaxiRepository(
    val api: TaxiApi,
    val delayer: RequestHandler,
    val json: Moshi,
    dispatcher: CoroutineDispatcher
) {
    /**
     * Exposed so callers run requests and parsing on the same dispatcher the repository uses.
     */
    val dispatcher: CoroutineDispatcher = dispatcher

    /**
     * Coordinates arrive as strings and are passed through unchanged; errors become
     * TaxiClassesResult through the decoder, and the delayer runs between attempts.
     */
    suspend fun taxiClasses(token: List<String>, latitude: String, longitude: String): TaxiClassesResult = (
      CachedFetcher(
        { api.taxiClasses(TaxiClassesBody(token, latitude, longitude)) },
        dispatcher,
        // Decodes an error body into the error response type
        { parseErrorResponse(json.adapter(TaxiClassesResponseError::class.java), it) as TaxiClassesResult },
        { delayer.clear() }
      ).flow
    ).first()
}
