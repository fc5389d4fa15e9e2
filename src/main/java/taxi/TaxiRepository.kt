package taxi

import com.google.android.gms.internal.mlkit_vision_face_bundled.b_2
import delay.Delayer
import app.fetch.CachedFetcher
import gj.b0_2
import json.ErrorBodyDecoder
import kotlinx.coroutines.CoroutineDispatcher
import tormevan.app.data.taxi.TaxiClassesBody
import tormevan.app.data.taxi.TaxiClassesResponseError

class TaxiRepository(
    val api: TaxiApi,
    val delayer: Delayer,
    val json: b0_2,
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
    suspend fun taxiClasses(token: List<String>, latitude: String, longitude: String): TaxiClassesResult = b_2.v(
      CachedFetcher(
        { api.taxiClasses(TaxiClassesBody(token, latitude, longitude)) },
        dispatcher,
        // Decodes an error body into the error response type
        { ErrorBodyDecoder.decode(json.a(TaxiClassesResponseError::class.java), it) as TaxiClassesResult },
        { delayer.delay() }
      ).flow
    )
}
