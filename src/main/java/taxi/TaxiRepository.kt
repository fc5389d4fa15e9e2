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
    suspend fun taxiClasses(token: List<String>, scheduledDate: String?, scheduledTime: String?): TaxiClassesResult = (
      CachedFetcher(
        { api.taxiClasses(TaxiClassesBody(token, scheduledDate, scheduledTime)) },
        dispatcher,
        // Decodes an error body into the error response type
        { parseErrorResponse(json.adapter(TaxiClassesResponseError::class.java), it) as TaxiClassesResult },
        { delayer.clear() }
      ).flow
    ).first()

    /** Whether a taxi can be ordered at the user's position; a refusal comes back as TaxiGetStatusResponseError. */
    suspend fun getStatus(latitude: Double, longitude: Double, event: String): TaxiGetStatusResponse = CachedFetcher<TaxiGetStatusResponse>(
        // GetStatusRequest hands its third and fourth values to the body's user_longitude and user_latitude.
        GetStatusRequest(this, event, longitude, latitude),
        dispatcher,
        GetStatusErrorParser(this),
        { getStatusSuspend(this) },
    ).flow.first()

    /** The ride [rideId] (the current one when null); a 400 answer comes back as TaxiRideResponseError. */
    fun rideFetcher(rideId: Int?, routeWaypointsRequired: Boolean): CachedFetcher<RideStatusObserver> = CachedFetcher(
        { rideFetchSuspend(this, rideId, routeWaypointsRequired) },
        dispatcher,
        RideFetchErrorMapper(this),
        { rideFetchRetrySuspend(this) },
    )

    /** The zones where the taxi service operates. */
    fun zonesFetcher(): CachedFetcher<tormevan.app.data.taxi.TaxiZonesResponse> = CachedFetcher(
        { getZonesSuspend(this) },
        dispatcher,
        null,
        { getZonesRetrySuspend(this) },
    )
}
