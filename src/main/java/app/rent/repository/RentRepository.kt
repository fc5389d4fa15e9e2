/*
 * Each request is wrapped in a new CachedFetcher. The fetcher is built from a fetch block, the
 * repository's dispatcher, an error-body parser and a 401 handler. The parser is null except for
 * booking. The method then suspends until the fetcher's flow yields its first value. Most 401
 * handlers call cacheCleaner.clear directly, while zones, date checks and model details use their
 * own block classes. The functions after the class build the three booking pieces from the
 * repository's api, moshi and cacheCleaner.
 */
package app.rent.repository

import app.fetch.CachedFetcher
import app.preferences2.RiderAppPreferencesRepository
import app.zone.ZoneDataSource
import core.request.RequestHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref
import tormevan.app.data.rent.AvailableCarsBody
import tormevan.app.data.rent.AvailableCarsResponse
import tormevan.app.data.rent.BookVehicleBody
import tormevan.app.data.rent.BookVehicleResponseError
import tormevan.app.data.rent.CancelBookingResponse
import tormevan.app.data.rent.CurrentRideResponse
import tormevan.app.data.rent.ModelDetailsBody
import tormevan.app.data.rent.ModelDetailsResponse

/**
 * Car rental (AppComponent binding 23 gives its API): the rental zones, which are stored in the
 * zone table with the RENTAL flow, the available cars, one model, booking and the current booking.
 * A 401 runs [cacheCleaner] (log out).
 */
class RentRepository(
    val api: RentApi,
    val cacheCleaner: RequestHandler,
    val zoneDataSource: ZoneDataSource,
    val appPreferencesRepository: RiderAppPreferencesRepository,
    val moshi: com.squareup.moshi.Moshi,
    val dispatcher: CoroutineDispatcher,
) {
    /**
     * scope only returns dispatcher; it is not a CoroutineScope.
     */
    val scope: CoroutineDispatcher get() = dispatcher

    /** Fetches the rental zones and replaces the stored RENTAL zones with them. */
    suspend fun refreshZones() {
        // The same reference cell goes to the string block before the fetch and to the convert
        // block after it, so the conversion sees whatever the first block leaves there; the calls
        // must keep this order.
        val language = Ref.ObjectRef<String>()
        language.element = ""
        ZonesFetchStringBlock(this, language).invoke()
        // first() suspends until the fetcher emits, and throws NoSuchElementException if the flow
        // ends without a value.
        val zones = CachedFetcher({ ZonesFetchBlock(this).invoke() }, dispatcher, null, { ZonesRefreshBlock(this).invoke() }).flow.first()
        ZonesConvertBlock(this, language).invoke(zones)
    }

    suspend fun validateDateRange(startDate: String, endDate: String) {
        // The emitted value is dropped: the call only waits for the check to finish.
        CachedFetcher({ ValidateDateRangeBlock(this, startDate, endDate).invoke() }, dispatcher, null, { ValidateDateRangeFallbackBlock(this).invoke() }).flow.first()
    }

    suspend fun getAvailableCars(body: AvailableCarsBody): AvailableCarsResponse =
        CachedFetcher({ api.getAvailableCars(body) }, dispatcher, null, { cacheCleaner.clear() }).flow.first()

    /**
     * The body is handed over as a lambda, so the fetch block reads it only when it runs.
     */
    suspend fun getModelDetails(body: ModelDetailsBody): ModelDetailsResponse =
        CachedFetcher({ ModelDetailsFetchBlock(this) { body }.invoke() }, dispatcher, null, { ModelDetailsStepBlock(this).invoke() }).flow.first()

    suspend fun getCurrentRide(): CurrentRideResponse =
        CachedFetcher({ api.getCurrentRide() }, dispatcher, null, { cacheCleaner.clear() }).flow.first()

    suspend fun cancelBooking(): CancelBookingResponse =
        CachedFetcher({ api.cancelBooking() }, dispatcher, null, { cacheCleaner.clear() }).flow.first()

    /** Books a car; a 400 answer comes back as BookVehicleResponseError. */
    suspend fun bookVehicle(
        startZoneId: Int,
        endZoneId: Int,
        startDate: String,
        endDate: String,
        vehicleModelId: Int,
        addonIds: List<Int>,
        paymentMethodId: String?,
        pricingPackageId: Int?,
    ): BookVehicleResponse = CachedFetcher(
        bookVehicleFetch(this, startZoneId, endZoneId, startDate, endDate, vehicleModelId, addonIds, paymentMethodId, pricingPackageId),
        dispatcher,
        bookVehicleParser(this),
        bookVehicleOnUnauthorized(this),
    ).flow.first()
}

/** The booking request (BookVehicleAction builds a CachedFetcher from these three). */
fun bookVehicleFetch(
    repository: RentRepository,
    startZoneId: Int,
    endZoneId: Int,
    startDate: String,
    endDate: String,
    vehicleModelId: Int,
    addonIds: List<Int>,
    paymentMethodId: String?,
    pricingPackageId: Int?,
): suspend () -> BookVehicleResponse = {
    repository.api.bookVehicle(
        BookVehicleBody(startZoneId, endZoneId, startDate, endDate, vehicleModelId, addonIds, paymentMethodId, pricingPackageId),
    )
}

/** Reads a 400 body of the booking call as BookVehicleResponseError. */
fun bookVehicleParser(repository: RentRepository): (String) -> BookVehicleResponse = { json ->
    app.ui.common.parseErrorResponse(repository.moshi.adapter(BookVehicleResponseError::class.java), json)
}

/**
 * Same 401 handling as getAvailableCars, getCurrentRide and cancelBooking: it clears the session
 * through cacheCleaner.
 */
fun bookVehicleOnUnauthorized(repository: RentRepository): suspend () -> Unit = { repository.cacheCleaner.clear() }
