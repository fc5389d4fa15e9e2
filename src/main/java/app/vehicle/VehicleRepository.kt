package app.vehicle

import app.fetch.CachedFetcher
import app.home.compose.HeaderStatus
import app.ui.common.parseErrorResponse
import app.user.UserRepositoryImpl
import bz.CacheCleaner
import gj.ErrorParser
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import ks.IoDispatcher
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

class VehicleRepository(
    private val api: VehicleService,
    private val store: UserRepositoryImpl,
    private val telemetry: TelemetryClient,
    private val tokenRefresher: CacheCleaner,
    private val dispatcher: IoDispatcher,
    private val errorParser: ErrorParser,
) {
    /**
     * A null value means no reservation; observers and isReservationActive both read this one
     * flow.
     */
    private val reservationStatus = MutableStateFlow<HeaderStatus.Reservation?>(null)

    // Combines the stored reservation status with the reservation reported by the server
    private val reservationFlow = gs.c1_2({
        // The inactive id with every other argument null asks for the user's own state rather than
        // a specific scooter, so this call can see a reservation without knowing which vehicle
        // holds it.
        val data = getVehicleStatus(
            scooterId = INACTIVE_VEHICLE_ID,
            scooterCode = null,
            userLongitude = null,
            userLatitude = null,
            appLanguageCode = null,
        ).data?.scooterDetails?.data

        // A reservation counts only when the server reports reservation data, the user holds it
        // (flag equal to 1) and the remaining seconds are not negative; zero seconds still yields
        // a status.
        if (
            data?.reservationData != null &&
            data.isReservedByUser == 1 &&
            data.reservationRemainingSeconds >= 0
        ) {
            HeaderStatus.Reservation(
                data.reservationRemainingSeconds.toLong()
            )
        } else null
    }, reservationStatus)

    /**
     * Observed reservation status
     */
    val observedReservation = reservationStatus.asStateFlow()

    /**
     * Starts at the inactive id until a lookup with a scooter code succeeds.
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

        val fetcher = CachedFetcher(
            request = {
                api.getVehicleStatus(scooterId, scooterCode, 0, userLongitude, userLatitude, appLanguageCode)
            },
            dispatcher = dispatcher,
            refreshCache = { tokenRefresher.clearCache() })
        return fetcher.flow.first().apply {
            if (scooterCode != null) {
                // The id is remembered only when a scooter code was supplied; lookups by id alone,
                // including the reservation poll with the inactive id, leave the stored id
                // unchanged.
                this@VehicleRepository.scooterId = scooterId
            }
        }

    }


    suspend fun startRide(
        scooterId: Int?,
        userLongitude: Double?,
        userLatitude: Double?,
        paymentMethod: String?,
        transferredAddonSubscriptionsIds: List<Int>
    ): StartRideResponse {

        return CachedFetcher(
            request = {
                api.startRide(scooterId, userLongitude, userLatitude, paymentMethod, transferredAddonSubscriptionsIds)
            },
            dispatcher = dispatcher,
            parseError = { json ->
                parseErrorResponse(errorParser.adapterFor(StartRideResponseError::class.java), json)
            },
            refreshCache = { tokenRefresher.clearCache() }
        ).flow.first()
            .let {
                // In case of success, remove the reservation from active reservation status
                if (it is StartRideResponseSuccess) {
                    // Start ride sets active reservation to null
                    reservationStatus.value = null
                }
                it
            }
    }

    suspend fun updateLocation(
        scooterId: Int,
        userLocationTimestamp: Int,
        userLongitude: Double?,
        userLatitude: Double?,
    ): EndRideResponse = CachedFetcher(
        request = { api.updateLocation(userLongitude, userLatitude, userLocationTimestamp, scooterId) },
        dispatcher = dispatcher,
        parseError = { json ->
            parseErrorResponse(
                errorParser.adapterFor(EndRideResponseError::class.java), errorJson = json
            )
        },
        refreshCache = { tokenRefresher.clearCache() },
    ).flow.first().let {
        // This runs for any response the fetcher returns, with no check of the result type.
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

        val formBuilder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("scooter_id", scooterId.toString())
        // Location fields are sent only as a complete pair, and the timestamp goes with them, so a
        // half-known position sends no location at all.
        if (userLongitude != null && userLatitude != null) {
            formBuilder.addFormDataPart("user_longitude", userLongitude.toString())
                .addFormDataPart("user_latitude", userLatitude.toString())
                .addFormDataPart("user_location_timestamp", userLocationTimestamp.toString())
        }

        // Every photo goes under the same part name and file name, so the server tells them apart
        // only by their order in the form.
        photos.forEachIndexed { _, photo ->
            formBuilder.addFormDataPart(
                "park_proof_files",
                "park_proof_file.jpg",
                photo.asRequestBody("image/jpeg".toMediaTypeOrNull())
            )
        }

        val fetcher = CachedFetcher(
            request = { api.endRide(formBuilder.build()) },
            dispatcher = dispatcher,
            parseError = { json ->
                parseErrorResponse(
                    errorParser.adapterFor(EndRideResponseError::class.java), errorJson = json
                )
            },
            refreshCache = { tokenRefresher.clearCache() },
        )
        return fetcher.flow.first().let {
            // This runs for any response the fetcher returns, with no check of the result type.
            telemetry.logEndRideSuccess(scooterId)
            it
        }
    }

    suspend fun cancelReservation(): CancelVehicleReservationResponse {
        return CachedFetcher(
            request = { api.cancelReservation() },
            dispatcher = dispatcher,
            refreshCache = { tokenRefresher.clearCache() }
        )
            .flow
            .first()
            .let {
                // In case of success, remove the reservation from active reservation status
                if (it.status == RESERVATION_CANCELLED_SUCCESS_STATUS) {
                    // Only a status of 1 clears the local reservation; any other status leaves it
                    // as it was.
                    reservationStatus.value = null
                }

                it
            }
    }

    /**
     * The response is awaited for its side effect and then discarded, so callers cannot see
     * whether the pause was accepted.
     */
    suspend fun pauseRide(scooterId: Int?) {
        CachedFetcher(
            request = { api.pauseRide(scooterId) },
            dispatcher = dispatcher,
            refreshCache = { tokenRefresher.clearCache() }
        )
            .flow
            .first()
    }

    suspend fun continueRide(scooterId: Int?): ContinueRideResponse {

        return CachedFetcher(
            request = { api.continueRide(scooterId) },
            dispatcher = dispatcher,
            parseError = { json ->
                parseErrorResponse(
                    adapter = errorParser.adapterFor(ContinueRideResponseError::class.java),
                    errorJson = json
                )
            },
            refreshCache = { tokenRefresher.clearCache() }
        )
            .flow
            .first()
    }


    /**
     * Checks if reservation is an active
     */
    fun isReservationActive() =
        (reservationStatus.value?.remainingSeconds() ?: INACTIVE_VEHICLE_ID.toLong()) > 0

    companion object {
        private const val INACTIVE_VEHICLE_ID = -1
        private const val RESERVATION_CANCELLED_SUCCESS_STATUS = 1
    }

    data class VehicleFetcherArgs(
        val userLongitude: Double?,
        val userLatitude: Double?,
        val userLocationTimestamp: Int,
        val userFleetId: Int,
        val appLanguageCode: String,
    )

}
