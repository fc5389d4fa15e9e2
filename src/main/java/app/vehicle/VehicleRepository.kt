/*
 * Wraps the vehicle backend service for map data, reservations and the ride lifecycle (start,
 * pause, continue, location update, end, rate), and keeps the client-side reservation and ride
 * state in sync with the results. Each call wraps one service request in a CachedFetcher and takes
 * the first value of its flow, so suspend methods return a single response. Most calls clear the
 * RequestHandler on a 401, and calls whose errors have their own shape parse the error body
 * through a Moshi adapter. One MutableStateFlow holds the current reservation: reserveVehicle sets
 * it, while a successful startRide or cancelReservation clears it. The last scanned vehicle id and
 * the last fetched rides are kept as separate state.
 */
package app.vehicle

import app.fetch.CachedFetcher
import app.home.compose.HeaderStatus
import app.ui.common.parseErrorResponse
import app.user.UserRepositoryImpl
import com.squareup.moshi.Moshi
import core.request.RequestHandler
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import android.os.SystemClock
import kotlinx.coroutines.CoroutineDispatcher
import nt.TelemetryClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import tormevan.app.data.vehicle.CancelVehicleReservationResponse
import tormevan.app.data.vehicle.ContinueRideResponseError
import tormevan.app.data.vehicle.EndRideResponseError
import tormevan.app.data.vehicle.StartRideResponseError
import tormevan.app.data.vehicle.StartRideResponseSuccess
import tormevan.app.data.vehicle.VehicleStatusResponse
import tormevan.app.data.vehicle.VehiclesResponse
import tormevan.app.data.vehicle.ParkingPlacesResponse
import tormevan.app.data.vehicle.ReservedVehicleResponse
import tormevan.app.data.vehicle.ReserveVehicleResponse
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.RateRideResponse
import tormevan.app.data.vehicle.VehiclePricingResponse

/**
 * The Moshi instance is used only to build adapters for error bodies, and the dispatcher is handed
 * to every CachedFetcher and to the reservation timer scope.
 */
class VehicleRepository(
    val api: VehicleService,
    val store: UserRepositoryImpl,
    private val telemetry: TelemetryClient,
    val tokenRefresher: RequestHandler,
    private val dispatcher: CoroutineDispatcher,
    private val errorParser: Moshi,
) {
    /**
     * This single flow is what observedReservation, reservationState and headerStatusFlow all
     * expose, so a write through any of them is seen by every observer; null means no reservation.
     */
    val reservationStatus = MutableStateFlow<HeaderStatus.Reservation?>(null)

    // Combines the stored reservation status with the reservation reported by the server
    private val reservationFlow = reservationStatus.onStart {
        val data = getVehicleStatus(
            scooterId = INACTIVE_VEHICLE_ID,
            scooterCode = null,
            userLongitude = null,
            userLatitude = null,
            appLanguageCode = null,
        ).vehicle

        emit(if (
            data?.leftReservationSeconds != null &&
            !data.isActiveRide &&
            data.leftReservationSeconds >= 0
        ) {
            HeaderStatus.Reservation(
                data.leftReservationSeconds, SystemClock.elapsedRealtime(), data.id
            )
        } else null)
    }

    /**
     * Observed reservation status
     */
    val observedReservation = reservationStatus.asStateFlow()

    /**
     * Starts at the inactive id of -1 and changes only when getVehicleStatus is called with a
     * non-null scooter code.
     */
    private var scooterId: Int = INACTIVE_VEHICLE_ID

    var job: Job? = null

    suspend fun getVehicleStatus(
        scooterId: Int,
        scooterCode: String?,
        userLongitude: Double?,
        userLatitude: Double?,
        appLanguageCode: String?,
    ): VehicleStatusResponse {

        // Each call builds its own fetcher; the request arguments are captured by the lambda, and
        // a 401 clears the token handler instead of parsing an error body.
        val fetcher = CachedFetcher(
            fetcher = {
                api.getVehicleStatus(scooterId, scooterCode, 0, userLongitude, userLatitude, appLanguageCode)
            },
            dispatcher = dispatcher,
            onUnauthorized = { tokenRefresher.clear() })
        // apply returns the response unchanged; the qualified name is needed because the parameter
        // shadows the field of the same name.
        return fetcher.flow.first().apply {
            if (scooterCode != null) {
                this@VehicleRepository.scooterId = scooterId
            }
        }

    }


    /**
     * Non-success bodies are parsed with the StartRideResponseError adapter via
     * parseErrorResponse, so the caller receives either a success or an error subtype of
     * StartRideResponse.
     */
    suspend fun startRide(
        scooterId: Int?,
        userLongitude: Double?,
        userLatitude: Double?,
        paymentMethod: String?,
        transferredAddonSubscriptionsIds: List<Int>
    ): StartRideResponse {

        return CachedFetcher(
            fetcher = {
                api.startRide(scooterId, userLongitude, userLatitude, paymentMethod, transferredAddonSubscriptionsIds)
            },
            dispatcher = dispatcher,
            parser = { json ->
                parseErrorResponse(errorParser.adapter(StartRideResponseError::class.java), json)
            },
            onUnauthorized = { tokenRefresher.clear() }
        ).flow.first()
            .let {
                // In case of success, remove the reservation from active reservation status
                if (it is StartRideResponseSuccess) {
                    // Start ride sets active reservation to null
                    reservationStatus.value = null
                }
                // The response is returned whether or not the reservation was cleared.
                it
            }
    }

    /**
     * Errors are parsed with the same EndRideResponseError adapter that endRide uses, so both
     * return an EndRideResponse.
     */
    suspend fun updateLocation(
        scooterId: Int,
        userLocationTimestamp: Int,
        userLongitude: Double?,
        userLatitude: Double?,
    ): EndRideResponse = CachedFetcher(
        fetcher = { api.updateLocation(userLongitude, userLatitude, userLocationTimestamp, scooterId) },
        dispatcher = dispatcher,
        parser = { json ->
            parseErrorResponse(
                errorParser.adapter(EndRideResponseError::class.java), errorJson = json
            )
        },
        onUnauthorized = { tokenRefresher.clear() },
    ).flow.first().let {
        telemetry.logEndRideSuccess(scooterId)
        it
    }


    suspend fun endRide(
        scooterId: Int,
        userLongitude: Double?,
        userLatitude: Double?,
        userLocationTimestamp: Int,
        photos: List<File>
    ): EndRideResponse {

        // The multipart form always carries scooter_id, and every other part is added
        // conditionally below.
        val formBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("scooter_id", scooterId.toString())
        // Location fields go out only as a complete set: if either coordinate is null, the
        // longitude, latitude and timestamp parts are all omitted, even though the timestamp is
        // always present.
        if (userLongitude != null && userLatitude != null) {
            formBuilder.addFormDataPart("user_longitude", userLongitude.toString())
                .addFormDataPart("user_latitude", userLatitude.toString())
                .addFormDataPart("user_location_timestamp", userLocationTimestamp.toString())
        }

        // Every photo is added under the same part name and file name, so three files produce
        // three park_proof_files parts, each sent as image/jpeg; an empty list sends no photo
        // parts.
        photos.forEachIndexed { _, photo ->
            formBuilder.addFormDataPart(
                "park_proof_files",
                "park_proof_file.jpg",
                photo.asRequestBody("image/jpeg".toMediaTypeOrNull())
            )
        }

        // build() is called inside the fetcher lambda, so the request body is assembled each time
        // that lambda runs, from the builder filled above.
        val fetcher = CachedFetcher(
            fetcher = { api.endRide(formBuilder.build()) },
            dispatcher = dispatcher,
            parser = { json ->
                parseErrorResponse(
                    errorParser.adapter(EndRideResponseError::class.java), errorJson = json
                )
            },
            onUnauthorized = { tokenRefresher.clear() },
        )
        return fetcher.flow.first().let {
            telemetry.logEndRideSuccess(scooterId)
            it
        }
    }

    /**
     * No error parser is given here, so the result is read only through its status field.
     */
    suspend fun cancelReservation(): CancelVehicleReservationResponse {
        return CachedFetcher(
            fetcher = { api.cancelReservation() },
            dispatcher = dispatcher,
            onUnauthorized = { tokenRefresher.clear() }
        )
            .flow
            .first()
            .let {
                // In case of success, remove the reservation from active reservation status
                if (it.status == RESERVATION_CANCELLED_SUCCESS_STATUS) {
                    // Only status 1 counts as cancelled; any other status leaves the local
                    // reservation in place.
                    reservationStatus.value = null
                }

                it
            }
    }

    /**
     * The response is awaited but discarded, so callers learn nothing about the outcome beyond any
     * exception.
     */
    suspend fun pauseRide(scooterId: Int?) {
        CachedFetcher(
            fetcher = { api.pauseRide(scooterId) },
            dispatcher = dispatcher,
            onUnauthorized = { tokenRefresher.clear() }
        )
            .flow
            .first()
    }

    /**
     * Errors are parsed with the ContinueRideResponseError adapter, and the result is returned as
     * is without touching local state.
     */
    suspend fun continueRide(scooterId: Int?): ContinueRideResponse {

        return CachedFetcher(
            fetcher = { api.continueRide(scooterId) },
            dispatcher = dispatcher,
            parser = { json ->
                parseErrorResponse(
                    adapter = errorParser.adapter(ContinueRideResponseError::class.java),
                    errorJson = json
                )
            },
            onUnauthorized = { tokenRefresher.clear() }
        )
            .flow
            .first()
    }


    /**
     * Checks if reservation is an active
     */
    fun isReservationActive() =
        (reservationStatus.value?.remainingMillis() ?: INACTIVE_VEHICLE_ID.toLong()) > 0

    /** The map's vehicles, asked with the arguments [args] gives at each fetch. */
    fun vehiclesFetcher(args: suspend () -> VehicleFetcherArgs): CachedFetcher<VehiclesResponse> = CachedFetcher(
        fetcher = {
            val query = args()
            api.fetchVehicles(query.userLongitude, query.userLatitude, query.userLocationTimestamp, query.userFleetId, query.appLanguageCode)
        },
        dispatcher = dispatcher,
        onUnauthorized = { tokenRefresher.clear() },
    )

    /** The parking places shown on the map. */
    fun parkingPlacesFetcher(args: suspend () -> VehicleFetcherArgs): CachedFetcher<ParkingPlacesResponse> = CachedFetcher(
        fetcher = {
            val query = args()
            api.fetchParkingPlaces(query.userLongitude, query.userLatitude, query.userFleetId)
        },
        dispatcher = dispatcher,
        onUnauthorized = { tokenRefresher.clear() },
    )

    /** The vehicle the user has reserved, if any. */
    fun reservedVehicleFetcher(): CachedFetcher<ReservedVehicleResponse> = CachedFetcher(
        fetcher = { ReservedVehicleFetchLambda(this) as ReservedVehicleResponse },
        dispatcher = dispatcher,
        onUnauthorized = { ReservedVehicleFetchFallbackLambda(this) },
    )

    /** The user's running rides on the vehicles [rideVehicleIds]. */
    fun rideFetcher(rideVehicleIds: List<Int>): CachedFetcher<RideResponse> = CachedFetcher(
        fetcher = { RideFetchLambda(this, rideVehicleIds) as RideResponse },
        dispatcher = dispatcher,
        onUnauthorized = { RideFetchFallbackLambda(this) },
    )

    /** Reserves a vehicle; on success the reservation shows in [reservationState]. */
    suspend fun reserveVehicle(vehicleId: Int?, latitude: Double?, longitude: Double?): ReserveVehicleResponse {
        // Unlike most calls here, the request and the 401 handling are both delegated to the
        // lambdas passed in.
        val response = CachedFetcher(
            fetcher = { ReserveVehicleLambda(this, vehicleId, latitude, longitude) as ReserveVehicleResponse },
            dispatcher = dispatcher,
            onUnauthorized = { ReserveVehicleFailureLambda(this) },
        ).flow.first()
        // A null leftReservationSeconds leaves the reservation state untouched, and no timer is
        // started.
        val seconds = response.leftReservationSeconds
        if (seconds != null) {
            // The reservation records the server's remaining seconds and the boot-relative
            // creation time from the response, so its remaining time can be computed against the
            // elapsed clock.
            reservationStatus.value = HeaderStatus.Reservation(seconds, response.elapsedMillisSinceBootWhenCreated, vehicleId)
            // The expiry timer lives in the repository's own scope, not in the caller's coroutine.
            CoroutineScope(dispatcher).launch { VehicleReservationLambda(this@VehicleRepository, reservationStatus.value) }
        }
        // The response is returned unchanged whether or not a reservation was recorded.
        return response
    }

    /**
     * Every pricing filter is optional and passed straight through to the request lambda.
     */
    suspend fun fetchPricing(
        categoryId: Int?,
        durationId: Int?,
        distance: Int?,
        pricingTierId: Int?,
        startTime: String?,
        endTime: String?,
    ): VehiclePricingResponse = CachedFetcher(
        fetcher = { VehiclePricingLambda(this, categoryId, durationId, distance, pricingTierId, startTime, endTime) },
        dispatcher = dispatcher,
        onUnauthorized = { VehiclePricingFallbackLambda(this) },
    ).flow.first()

    /**
     * Only the 401 path differs from a plain service call; it runs the given lambda rather than
     * clearing the token handler.
     */
    suspend fun rateRide(rideId: Int?, rating: Int?, comment: String?): RateRideResponse = CachedFetcher(
        fetcher = { api.rateRide(rideId, rating, comment) },
        dispatcher = dispatcher,
        onUnauthorized = { RateRideLambda(this) },
    ).flow.first()

    /** The reservation the user holds, or null. */
    val reservationState: MutableStateFlow<HeaderStatus.Reservation?> get() = reservationStatus

    /**
     * When there is no reservation, the fallback is the inactive id -1, and -1 > 0 is false; a
     * reservation with 30000 ms left gives 30000 > 0, which is true.
     */
    fun hasReservation(): Boolean = isReservationActive()

    /** The vehicle last looked up by its code (the inactive id until then). */
    val scannedVehicleId: Int get() = scooterId

    /**
     * Lets other components launch work on the same dispatcher that this repository's fetchers
     * use.
     */
    fun getDispatcher(): CoroutineDispatcher = dispatcher

    /** The reservation shown in the home header (the same flow as [reservationState]). */
    @JvmField
    val headerStatusFlow: MutableStateFlow<HeaderStatus.Reservation?> = reservationStatus

    /**
     * Holds the last result of refreshRides; it stays null until that has run once.
     */
    private val rides = MutableStateFlow<RideResponse?>(null)

    /** The user's running rides as last fetched by [refreshRides]. */
    val rideStatus: kotlinx.coroutines.flow.StateFlow<RideResponse?> = rides.asStateFlow()

    /** Fetches all of the user's running rides and publishes them in [rideStatus]. */
    suspend fun refreshRides(): RideResponse = rideFetcher(emptyList()).flow.first().also { rides.value = it }

    /** What runs when the backend answers 401. */
    val cache: RequestHandler get() = tokenRefresher

    /**
     * INACTIVE_VEHICLE_ID (-1) serves as the initial scanned id, the vehicle status lookup id when
     * no vehicle is chosen, and the fallback remaining time in isReservationActive.
     */
    companion object {
        private const val INACTIVE_VEHICLE_ID = -1
        /**
         * The status value that cancelReservation compares against before it clears the local
         * reservation.
         */
        private const val RESERVATION_CANCELLED_SUCCESS_STATUS = 1
    }

    /**
     * vehiclesFetcher and parkingPlacesFetcher ask for these arguments again on each fetch, so
     * later fetches follow the user's latest position; parkingPlacesFetcher uses only the
     * coordinates and the fleet id.
     */
    data class VehicleFetcherArgs(
        val userLongitude: Double?,
        val userLatitude: Double?,
        val userLocationTimestamp: Int,
        val userFleetId: Int,
        val appLanguageCode: String,
    )

}
