/*
 * Builds the state of the sharing home map from vehicle, ride, reservation, parking and zone data,
 * and turns map, filter, location and navigation input into that state or into navigation and
 * map-centring events. The vehicles fetch drives most of it. Its result handler fills the header
 * inputs, stations, hidden vehicles and ride ids, and it replaces the ride and reservation
 * fetchers. Every published list (vehicles, filtered vehicles, stations, zones, header status) is
 * a StateFlow derived with combine from those MutableStateFlows, so a write to any input
 * recomputes them. Zone visibility is also re-evaluated on a timer: filterOpenZones sends the next
 * opening-hours change time into refreshChannel, and that channel feeds back into filteredZones.
 * Navigation results from other screens are observed under a single job that
 * checkNavigationResults starts and the end of navigationResults collection cancels.
 */
package tormevan.app.ui.screens.home.sharing

import android.os.SystemClock
import app.fetch.CachedFetcher
import app.home.compose.HeaderStatus
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import tormevan.app.data.user.User
import tormevan.app.data.vehicle.Vehicle
import android.app.PendingIntent
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.map.toLatLng
import app.preferences.toDate
import apierror.dialog.ApiErrorNavigation
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.PolyUtil
import com.onesignal.OneSignal
import app.usecases.ReservationStateHandler
import app.usecases.VehicleStatusHandler
import app.map.MapStateHolder
import insufficientfunds.buildInsufficientFundsRoute
import java.time.Duration
import java.time.ZoneId
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import timber.log.Timber
import app.zone.ZoneDataSource
import app.zone.ZoneEntityState
import app.zone.ZoneDependencies
import app.zone.getZones
import app.ui.navigation.Navigator
import storage.StorageHandler
import storage.DataLoader
import app.user.UserRepositoryImpl
import app.preferences2.SharingZoneReset
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.HiddenVehicle
import tormevan.app.data.vehicle.ParkingPlacesResponse
import tormevan.app.data.vehicle.ReservedVehicleResponse
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.VehiclesResponse
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs
import tormevan.core.location.LocationObserverBase
import tormevan.core.ui.screens.apierror.DialogArgs
import app.preferences2.RiderAppPreferencesRepository
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.vehicle.VehicleRepository
import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navOptions
import app.extensions.launchIn
import app.extensions.observeNavigationResult
import app.home.compose.VehiclePauseStateUpdatedResult
import app.promocode.permission.PromoState
import app.sharing.coroutines.FavoriteVehicleToggle
import app.sharing.coroutines.PaymentMethodSelection
import app.sharing.coroutines.ObserveNavigationResult
import app.sharing.coroutines.ObserveNavigationResult2
import app.sharing.coroutines.UnlockNavigationHandler
import app.sharing.coroutines.ClearLoadingFlag
import app.sharing.coroutines.EndRideNavigation
import app.sharing.coroutines.ShareLocationLambda
import app.sharing.coroutines.observeVehicleNrFromDeepLink
import app.tutorial.ui.TutorialRoute
import app.ui.navigation.NavigationEvent
import app.ui.navigation2.NavigationResultKey
import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.CoroutineScope
import paymentmethod.PaymentMethodRouteKt
import scancode.scanCodeRoute
import tormevan.app.data.map.Coordinates
import tormevan.app.data.vehicle.SelectedPaymentMethod
import tormevan.app.ui.screens.codescan.ScanCodeArgs
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.app.ui.screens.tutorial.TutorialArgs

/**
 * Holds the sharing home's state, built from the injected repositories and sources. Derived
 * StateFlows stay alive only while collected: WhileSubscribed with a 5 s grace for most of them,
 * and no grace for vehicles and selectedVehicle.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class SharingHomeViewModel(
    val userSessionSource: RiderAppPreferencesRepository,
    val locationObserver: RiderLocationObserver,
    val vehicleRepository: VehicleRepository,
    val settingsRepository: RiderSettingsCache,
    val navigator: Navigator,
    val requestLauncher: DataLoader,
    val appSettings: LocalizationLoader,
    val parkingRepository: UserRepositoryImpl,
    val eventLogger: ReservationStateHandler,
    val mapController: ZoneDataSource,
    val errorHandler: StorageHandler,
    val featureFlags: MapStateHolder,
    val zoneFilter: ZoneDependencies,
    val resourceProvider: VehicleStatusHandler,
) : ViewModel() {
    // Orders lists by size, largest first.
    class SizeDescendingComparator : Comparator<List<*>> {
        override fun compare(
            p0: List<*>,
            p1: List<*>
        ): Int {
            // Arguments are swapped, so a list of 5 sorts before a list of 2.
            return compareValues(p1.size, p0.size)
        }
    }
    /**
     * Emits exactly one null into the given collector and then returns.
     */
    class VehiclesFlowEmitter {
        suspend fun emitTo(collector: FlowCollector<Any?>) {
            collector.emit(null)
        }
    }
    /**
     * Emits a single null into the collector, the same as VehiclesFlowEmitter.
     */
    class EmptyVehiclesFlowEmitter {
        suspend fun emitTo(collector: FlowCollector<Any?>) {
            collector.emit(null)
        }
    }
    /**
     * Bundles its three arguments unchanged into a Triple.
     */
    class FilteredStationsCombiner {
        suspend fun combine(
            vehicles: List<*>,
            stationZones: List<*>,
            searchRadius: Int
        ): Triple<List<*>, List<*>, Int> {
            return Triple(vehicles, stationZones, searchRadius)
        }
    }
    class VehiclesFetchErrorHandler {
        // Fetch errors are swallowed.
        suspend fun handle(collector: FlowCollector<Boolean>, error: Throwable) {
        }
    }
    /**
     * Collects the wrapped StateFlow through FilteringCollector, so only true values reach the
     * caller; false ones are dropped. Because a StateFlow never completes, collect returns only
     * when cancelled.
     */
    class FilteringVehiclesFlow(private val source: StateFlow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(FilteringCollector(collector))
        }
    }
    // Passes on only true values.
    class FilteringCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) collector.emit(value)
        }
    }
    /**
     * Sends CenterUserUnavailable into the given channel after waiting 100 ms. The send suspends
     * if the channel's buffer is full.
     */
    class VehiclesRefreshJob(private val mapActionChannel: SendChannel<Any>) {
        suspend fun run() {
            delay(100)
            mapActionChannel.send(CenterUserUnavailable)
        }
    }
    class FilteredZonesCombiner {
        // No zones while there is neither a selection nor a pending reload time.
        suspend fun combine(
            zones: List<*>,
            selection: Vehicle?,
            reloadAt: Long
        ): List<*> {
            // With no selection and reloadAt 0 the result is empty. With reloadAt 5000 and no
            // selection, or with any selected vehicle, the zones pass through unchanged.
            return if (selection == null && reloadAt < 1) emptyList<Any>()
            else zones
        }
    }
    /**
     * Suspends until SystemClock.elapsedRealtime() reaches reloadAt. If that moment has passed,
     * millis is zero or negative, no delay happens, and null is returned at once.
     */
    class ZoneReloadDelay(private val reloadAt: Long) {
        suspend fun await(): Nothing? {
            val millis = reloadAt - SystemClock.elapsedRealtime()
            if (millis > 0) delay(millis)
            return null
        }
    }
    class ZoneReloadFailure {
        suspend fun reload(): Nothing {
            throw Exception("reloadZones")
        }
    }
    class FilteredZonesPairCombiner {
        suspend fun combine(params: List<*>, vehicles: List<*>): Pair<List<*>, List<*>> = Pair(params, vehicles)
    }

    /**
     * The predicate holds only for a user for whom isDocumentVerificationRequired and isVerified
     * are both true.
     */
    class ActiveUserFilter {
        companion object {
            val ACTIVE_USER_FILTER: (User.() -> Boolean) = fun User.(): Boolean { return isDocumentVerificationRequired && isVerified }
        }
    }
    /**
     * Picks the single status the header shows. A reservation with time left wins over everything
     * else. Without one, the first matching case wins, in this order: document verification
     * needed, verification in progress, not operating, add balance, night-mode message. If none
     * match, the result is null and no header status is shown.
     */
    class InfoHeaderStateCombiner {
        suspend fun combine(
            user: User,
            activeReservation: HeaderStatus.Reservation?,
            reservationRequired: Boolean,
            nightModeMessage: String?
        ): HeaderStatus? {
            // A reservation whose remainingMillis() is 0 or less counts as absent, so an expired
            // reservation falls through to the user-based cases.
            return if (activeReservation == null || activeReservation.remainingMillis() <= 0) {
                when {
                    user.isDocumentVerificationRequired -> HeaderStatus.VerificationRequired
                    // A missing leftVerificationSeconds is passed as 0.
                    !user.isVerified -> HeaderStatus.VerificationInProgress(user.leftVerificationSeconds ?: 0, user.createdElapsedRealtime)
                    reservationRequired -> HeaderStatus.NotOperating
                    user.showAddBalanceBar -> HeaderStatus.AddBalance
                    nightModeMessage != null -> HeaderStatus.NightMode(nightModeMessage)
                    else -> null
                }
            } else {
                activeReservation
            }
        }
    }
    /**
     * Returns null both for a null id and for an id that is not in the list.
     */
    class SelectedVehicleResolver {
        suspend fun resolve(vehicles: List<Vehicle>, selectVehicleId: Int?): Vehicle? {
            return if (selectVehicleId == null) null else vehicles.firstOrNull { it.id == selectVehicleId }
        }
    }
    // Switches to the latest fetcher's flow, or a single null when there is none.
    class SpecialFlatMapLatest {
        suspend fun transform(collector: FlowCollector<Any?>, value: CachedFetcher<*>?) {
            val latestJob = value?.flow
            collector.emitAll(latestJob ?: flow<Any?> { emit(null) })
        }
    }

    /**
     * The zone reload that the vehicles result handler launches; a new reload cancels the previous
     * one, so at most one runs.
     */
    private var sessionJob: Job? = null

    var pendingVehicleId: Int? = null

    var pendingStationId: Int? = null

    /**
     * The args the vehicles fetch lambda built most recently. They are copied into lastQueryState
     * only when a result arrives, so a failed fetch leaves lastQueryState at the older args.
     */
    private var lastQuery: VehicleRepository.VehicleFetcherArgs? = null

    var highlightedVehicle: Vehicle? = null

    // Zones version requested by the running parking places fetch.
    private var pendingZonesVersion: Int? = null

    // Zones version of the last parking places that were loaded.
    private var parkingZonesVersion: Int? = null

    val navigationEvents = navigator.eventFlow

    /**
     * The response's currentlyNotOperating flag. When true, the header shows NotOperating (unless
     * a higher case applies), and isSharingAvailable returns false.
     */
    private val stateHolder: MutableStateFlow<Boolean?> = MutableStateFlow(value = false)

    /**
     * Holds the response's nightMode text; when it is non-null, the header can show NightMode with
     * it.
     */
    internal val activeZoneName: MutableStateFlow<String?> = MutableStateFlow(value = null)

    /**
     * The header status. The lambda's first parameter is the user, not zones.
     * distinctUntilChangedBy { it } compares whole users, so only a changed user re-triggers. The
     * final distinctUntilChanged drops repeated equal statuses.
     */
    internal val vehicleStateFlow =
        (
            combine(
                parkingRepository.user
                    .filterNotNull()
                    .distinctUntilChangedBy { it },
                vehicleRepository.reservationState,
                stateHolder,
                activeZoneName,
            ) { zones, status, restricted, zoneName ->
                InfoHeaderStateCombiner().combine(zones, status, restricted == true, zoneName)
            }
        ).distinctUntilChanged()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
                initialValue = null,
            )

    @JvmField internal val isFetchingRide: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    private val notice: MutableStateFlow<String?> = MutableStateFlow(value = null)

    internal val addonsState: MutableStateFlow<List<tormevan.app.data.vehicle.Addon>> = MutableStateFlow(value = emptyList())

    private val selectedAddonIds: MutableStateFlow<Set<Int>> = MutableStateFlow(value = emptySet())

    /**
     * Ids of the vehicles in the rider's current rides, taken from each vehicles response. When
     * non-empty, a ride is running, which changes the vehicle, station and zone filters.
     */
    @JvmField internal val selectedVehicleIds: MutableStateFlow<List<Int>> = MutableStateFlow(value = emptyList())

    /**
     * Vehicles the response lists as hidden. They are not drawn, but they still count toward a
     * zone's parking limits in isParkingFull.
     */
    private val hiddenVehicles: MutableStateFlow<List<HiddenVehicle>> = MutableStateFlow(value = emptyList())

    internal val hiddenVehiclesFlow: StateFlow<List<HiddenVehicle>> = hiddenVehicles.asStateFlow()

    /**
     * Set to the ride response's maxRides, and reset to 1 when no ride runs. A value above 1
     * switches the filters and canClearSelection into group-ride behaviour.
     */
    @JvmField internal val activeRidesCount: MutableStateFlow<Int> = MutableStateFlow(value = 1)

    internal val selectedVehicleTypes: MutableStateFlow<List<String>> = MutableStateFlow(value = emptyList())

    /**
     * True whenever the last vehicles response listed at least one station.
     */
    private val isParkingMode: MutableStateFlow<Boolean?> = MutableStateFlow(value = false)

    /**
     * The fetcher for the current rides, or null when none run. Replacing it makes vehicles switch
     * to the new fetcher's flow through flatMapLatest.
     */
    @JvmField internal val rideFetcherState: MutableStateFlow<CachedFetcher<RideResponse>?> = MutableStateFlow(value = null)

    /**
     * The fetcher for the reserved vehicle; null when the last response showed no reservation.
     */
    private val reservedVehicleFetcher: MutableStateFlow<CachedFetcher<ReservedVehicleResponse>?> =
        MutableStateFlow(value = null)

    /**
     * Null until the first vehicles result, which is how the result handler detects the first
     * load. A change also recomputes filteredZones, and observeUserLocation measures moved
     * distance from its coordinates.
     */
    private val lastQueryState: MutableStateFlow<VehicleRepository.VehicleFetcherArgs?> = MutableStateFlow(value = null)

    /**
     * The lambda builds the request args each time the fetch runs. It reads the latest location,
     * waiting briefly when needed, plus the app language and the value from getUserFleetId, which
     * it passes as zonesVersion.
     */
    internal val vehiclesFetcher: CachedFetcher<VehiclesResponse> =
        vehicleRepository.vehiclesFetcher {
            var location: Location? = locationObserver.lastLocation.value
            val settings = settingsRepository.settings().filterNotNull().first()
            // The wait happens when the location source is not marked available, or when the user
            // is isUserBelmeTra and no location is known yet.
            if (settings.isUserBelmeTra && location == null || locationObserver.locationAvailable.value != true) {
                // Give the location provider a short moment to become available.
                locationObserver.locationAvailable
                    .filter { it == true }
                    .timeout(2.seconds)
                    .catch { }
                    .firstOrNull()
                // Re-read after the wait, since a location may have arrived while waiting; it can
                // still be null.
                location = locationObserver.lastLocation.value
            }
            val session = userSessionSource.getPreferences().first()
            val latLng: LatLng? = if (location != null) location.toLatLng() else null
            // The location's time is passed in seconds (milliseconds / 1000), or 0 when there is
            // no location; latitude and longitude are null then.
            val zonesVersion = parkingRepository.getUserFleetId()
            val query = VehicleRepository.VehicleFetcherArgs(
                latLng?.longitude,
                latLng?.latitude,
                (if (location != null) location.time / 1000 else 0L).toInt(),
                zonesVersion,
                session.appLanguageCode,
            )
            // Kept so that onResult can publish the args this response answered.
            lastQuery = query
            query
        }.apply {
            maxAge = 60000
            // After an error, the fetcher is invalidated again 5 s later, so a failing fetch keeps
            // retrying every 5 s while the ViewModel lives.
            onError = { error ->
                errorHandler.handle(error)
                viewModelScope.launch { delay(5000L); invalidate() }
            }
            // Runs on each vehicles response and fans it out into the ViewModel's state. Steps:
            // header inputs; a zone reload when the zone timestamp or language changed;
            // lastQueryState and the first-load flag; ride and reservation fetchers; an optional
            // message dialog; stations; and, on the first load only, centring the map.
            onResult = { response ->
                notice.value = response.messageDescription
                selectedPaymentMethod.value = response.selectedPaymentMethod
                stateHolder.value = response.currentlyNotOperating
                activeZoneName.value = response.nightMode
                val session = userSessionSource.getPreferences().first()
                if (!(response.zoneUpdateTimestamp == session.sharingZoneUpdateTimestamp && session.appLanguageCode == session.sharingZoneLanguageCode)) {
                    // Runs when the response's zone timestamp differs from the stored one, or when
                    // the stored zone language differs from the app language. In either case the
                    // stored zone data is reset for the current language and the zones are fetched
                    // again.
                    SharingZoneReset.reset(userSessionSource, session.appLanguageCode)
                    sessionJob?.cancel()
                    sessionJob = viewModelScope.launch {
                        // Only the first emission of getZones() is awaited; the job then ends.
                        zoneFilter.getZones().first()
                    }
                }
                val isFirstLoad = lastQueryState.value == null
                lastQueryState.value = lastQuery
                if (response.activeVehicleIds.isEmpty()) {
                    // The response lists no ride, yet the selected vehicle is still marked as
                    // riding. So the selection is dropped and the rides are refreshed to settle
                    // the ride state.
                    val selected = selectedVehicle.value
                    if (selected != null && selected.isActiveRide) {
                        pendingSelectedVehicleId.value = null
                        syncRide()
                    }
                }
                val reservedVehicleId = response.vehicles.firstOrNull { it.leftReservationSeconds != null }?.id
                vehicleRepository.reservationState.value =
                    response.leftReservationSeconds?.let { HeaderStatus.Reservation(it, response.elapsedMillisSinceBootWhenCreated, reservedVehicleId) }
                hiddenVehicles.value = response.hiddenVehicles
                val rideVehicleIds = response.activeVehicleIds
                selectedVehicleIds.value = rideVehicleIds
                if (rideVehicleIds.isNotEmpty()) {
                    // A new ride fetcher replaces the old one on every response that lists rides.
                    updateRideFetcher(rideVehicleIds, null)
                } else {
                    rideFetcherState.value = null
                    // With no ride running, the auto-select setting saved when the ride began is
                    // put back, and the group-ride count falls back to 1.
                    restoreAutoSelect()
                    activeRidesCount.value = 1
                }
                if (reservedVehicleId != null && reservedVehicleId > 0) {
                    // A fresh reserved-vehicle fetcher is created on each response that has a
                    // reservation. Its result selects the reserved vehicle only when nothing is
                    // selected yet.
                    reservedVehicleFetcher.value = vehicleRepository.reservedVehicleFetcher().apply {
                        onError = { error -> errorHandler.handle(error) }
                        onResult = { reserved ->
                            if (pendingSelectedVehicleId.value == null) {
                                pendingSelectedVehicleId.value = reserved.vehicle?.id
                            }
                        }
                    }
                } else {
                    reservedVehicleFetcher.value = null
                }
                val message = response.messageDescription
                if (message != null && message.length != 0) {
                    // A non-empty messageDescription opens the API error dialog with the
                    // response's title and message; a null or empty one opens nothing.
                    navigator.navigate(
                        ApiErrorNavigation.`buildApiErrorDestination$default`(
                            DialogArgs(title = response.messageTitle, message = response.messageDescription),
                            null, true, 2,
                        ),
                    )
                }
                stations.value = response.stations
                isParkingMode.value = response.stations.isNotEmpty()
                if (isFirstLoad) {
                    // Centring waits for the first answer so that the vehicles are known; later
                    // answers never re-centre.
                    viewModelScope.launch {
                        centerOnUser()
                    }
                }
            }
        }

    /**
     * All vehicles the map knows: those from the vehicles response, plus the ride's and the
     * reserved vehicle's own copies. combine emits only after vehiclesFetcher has emitted once. A
     * null ride or reservation fetcher contributes null, so it never holds the list back.
     */
    val vehicles: StateFlow<List<Vehicle>?> =
        combine(
            vehiclesFetcher.flow,
            rideFetcherState.flatMapLatest { fetcher -> fetcher?.flow ?: flowOf(null) },
            reservedVehicleFetcher.flatMapLatest { fetcher -> fetcher?.flow ?: flowOf(null) },
        ) { response, ride, reserved ->
            val addons = (ride?.addons ?: emptyList()) + response.addons
            // Reserved addons come first, then ride addons, then the response's own. distinctBy
            // keeps the first of each id, so a reservation's addon wins over the same id from the
            // ride or the list.
            addonsState.value = ((reserved?.addons ?: emptyList()) + addons).distinctBy { it.id }
            var rideVehicles: List<Vehicle> = ride?.vehicles ?: emptyList()
            val reservedVehicle = reserved?.vehicle
            if (reservedVehicle != null) {
                rideVehicles = rideVehicles + reservedVehicle
            }
            // The ride's and the reservation's own copies of a vehicle win over the map's list, as
            // their addons do: the list is only asked again every minute.
            (rideVehicles + response.vehicles).distinctBy { it.id }
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )

    /**
     * Distinct vehicle types in first-seen order; vehicles without a type are skipped.
     * allowedVehicleTypes reads its current value.
     */
    internal val vehicleTypes: StateFlow<List<String>> =
        vehicles.filterNotNull()
            .map { list -> list.mapNotNull { it.type }.distinct() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
                initialValue = emptyList(),
            )

    /**
     * True while the rider is adding a vehicle to a group ride. The map then shows the vehicles
     * that can be added instead of the ride's own.
     */
    @JvmField internal val isFreeFloatingMode: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    /**
     * The vehicles the map draws, narrowed by the type filter and the ride state. With no allowed
     * types, everything is shown.
     */
    val filteredVehicles: StateFlow<List<Vehicle>?> =
        combine(
            vehicles.filterNotNull(),
            selectedVehicleIds,
            selectedVehicleTypes,
            activeRidesCount,
            isFreeFloatingMode,
        ) { vehicleList, rideVehicleIds, selectedTypes, rideCount, freeFloating ->
            val types = allowedVehicleTypes(vehicleList, rideVehicleIds, selectedTypes, rideCount)
            if (types.isNotEmpty()) {
                vehicleList.filter { vehicle ->
                    if (rideCount > 1) {
                        // In a group ride (rideCount above 1), adding mode shows only non-ride
                        // vehicles of the allowed types; otherwise only the riding vehicles are
                        // shown. Example: riding a bike with maxRides 3 and not adding, only that
                        // bike shows.
                        if (freeFloating) !vehicle.isActiveRide && vehicle.type in types else vehicle.isActiveRide
                    } else {
                        // Single-ride mode always keeps the riding vehicle, plus any vehicle of an
                        // allowed type.
                        vehicle.isActiveRide || vehicle.type in types
                    }
                }
            } else {
                vehicleList
            }
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
                initialValue = null,
            )

    /**
     * The id the card wants to show. It stays set even when that vehicle is missing from the list,
     * in which case selectedVehicle is null until the vehicle appears.
     */
    @JvmField internal val pendingSelectedVehicleId: MutableStateFlow<Int?> = MutableStateFlow(value = null)

    /**
     * Resolves the pending id against the current vehicles, so the card always shows the newest
     * copy of the vehicle.
     */
    val selectedVehicle: StateFlow<Vehicle?> =
        vehicles.filterNotNull()
            .combine(pendingSelectedVehicleId) { vehicleList, id ->
                vehicleList.firstOrNull { it.id == id }
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )

    /**
     * The parking places request carries no location and no language, only the zones version. That
     * version is recorded as requested and becomes parkingZonesVersion once a result arrives.
     */
    internal val parkingPlacesFetcher: CachedFetcher<ParkingPlacesResponse> =
        vehicleRepository.parkingPlacesFetcher {
            val zonesVersion = parkingRepository.getUserFleetId()
            pendingZonesVersion = zonesVersion
            VehicleRepository.VehicleFetcherArgs(null, null, 0, zonesVersion, "")
        }.apply {
            onResult = {
                parkingZonesVersion = pendingZonesVersion
            }
        }

    /**
     * Only the parking places list is published, and only when it changed.
     */
    val parkingPlaces =
        (parkingPlacesFetcher.flow.map { it.parkingPlaces }).distinctUntilChanged()
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
                initialValue = null,
            )

    /**
     * Whether auto-select is on. A running ride forces it on, and restoreAutoSelect puts the
     * previous value back.
     */
    @JvmField internal val isAutoSelectEnabled: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    /**
     * The auto-select value from before a ride forced it on; null when nothing is saved.
     */
    @JvmField internal val savedAutoSelectValue: MutableStateFlow<Boolean?> = MutableStateFlow(value = null)

    private val stations: MutableStateFlow<List<Station>> = MutableStateFlow(value = emptyList())

    internal val stationsFlow: StateFlow<List<Station>> = stations.asStateFlow()

    internal val showStations: MutableStateFlow<Boolean> = MutableStateFlow(value = true)

    /**
     * Stations to draw. Five flows are combined; the vehicles, ride ids and ride count come
     * bundled in an inner Triple, since the typed combine overloads stop at five flows.
     */
    internal val filteredStations: StateFlow<List<Station>> =
        combine(
            stationsFlow,
            selectedVehicleTypes,
            selectedVehicle,
            showStations,
            combine(vehicles, selectedVehicleIds, activeRidesCount) { vehicleList, rideVehicleIds, rideCount ->
                Triple(vehicleList, rideVehicleIds, rideCount)
            },
        ) { stationList, selectedTypes, selected, show, rideState ->
            val (vehicleList, rideVehicleIds, rideCount) = rideState
            // The stations toggle off hides every station whatever the filters say.
            if (!show) {
                emptyList()
            } else {
                val types = allowedVehicleTypes(vehicleList, rideVehicleIds, selectedTypes, rideCount)
                if (types.isNotEmpty()) {
                    stationList.filter { station ->
                        if (selected?.stationId != null) {
                            // A selected vehicle that belongs to a station narrows the map to that
                            // single station.
                            station.id == selected.stationId
                        } else {
                            val typeSet = types.toSet()
                            // Otherwise a station stays when it offers at least one allowed type.
                            // Example: with allowed [scooter], a station with types [bike,
                            // scooter] stays and one with [bike] goes.
                            station.types.any { typeSet.contains(it) }
                        }
                    }
                } else {
                    stationList
                }
            }
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
                initialValue = emptyList(),
            )

    // Holds the elapsed-realtime moment at which zone opening hours must be re-evaluated.
    internal val refreshChannel: Channel<Long> = Channel(0, BufferOverflow.DROP_OLDEST)

    /**
     * Zones with their availability. The merged source yields open zones in two cases: when the
     * zones, the last query or the language change, and when a time sent to refreshChannel is
     * reached. mapLatest drops an older wait when a newer time arrives. Each recompute sends the
     * next time, so the refresh keeps scheduling itself.
     */
    internal val filteredZones: StateFlow<List<ZoneEntityState>?> =
        combine(
            merge(
                combine(
                    mapController.zoneFlow(),
                    lastQueryState,
                    userSessionSource.getPreferences().map { it.appLanguageCode }.distinctUntilChanged(),
                ) { zones, _, _ ->
                    filterOpenZones(zones)
                },
                refreshChannel.receiveAsFlow()
                    .mapLatest<Long, List<ZoneEntity>?> { updateAt ->
                        delay(updateAt - SystemClock.elapsedRealtime())
                        // Re-filters the current zones at the scheduled moment. delay returns at
                        // once for a time already past, and Long.MAX_VALUE waits indefinitely.
                        filterOpenZones(mapController.zoneFlow().first())
                    }
                    .onStart { emit(null) }
                    .filterNotNull(),
            ).buffer(),
            selectedVehicleIds,
            combine(vehicles, hiddenVehiclesFlow) { vehicleList, hidden -> vehicleList to hidden },
            selectedVehicleTypes,
            selectedVehicle.map { it?.type }.distinctUntilChanged(),
        ) { zones, rideVehicleIds, vehicleState, selectedTypes, selectedType ->
            val (vehicleList, hidden) = vehicleState
            // During a ride, only zones for the riding vehicle's type are considered. Otherwise,
            // rideCount -1 makes allowedVehicleTypes apply the type filter.
            val types = if (rideVehicleIds.isNotEmpty()) {
                listOf(vehicleList?.firstOrNull { rideVehicleIds.contains(it.id) }?.type ?: "")
            } else {
                allowedVehicleTypes(vehicleList, rideVehicleIds, selectedTypes, -1)
            }
            val visibleZones = if (types.isNotEmpty()) {
                zones.filter { zone -> zone.vehicleTypes.any { types.contains(it) } }
            } else {
                zones
            }
            visibleZones.map { zone ->
                val available = if (vehicleList != null) {
                    // With a selected vehicle, only that type's limit matters. A zone with no
                    // limit for that type counts as available.
                    if (selectedType != null) {
                        val limit = zone.parkingLimits?.firstOrNull { it.vehicleType == selectedType }
                        if (limit != null) {
                            !isParkingFull(zone.area.toLatLngs(), selectedType, vehicleList, rideVehicleIds, hidden, limit.spots)
                        } else {
                            true
                        }
                    } else {
                        // The zone is full only when every parking limit is reached.
                        var full = zone.parkingLimits?.isNotEmpty() ?: false
                        // Example: a zone with limits for bike (2 spots) and scooter (3 spots).
                        // With both reached, the zone is unavailable; with only bikes at 2, it
                        // stays available.
                        val parkingLimits = zone.parkingLimits
                        if (parkingLimits != null) {
                            for (limit in parkingLimits) {
                                full = full && isParkingFull(
                                    zone.area.toLatLngs(),
                                    limit.vehicleType,
                                    vehicleList,
                                    rideVehicleIds,
                                    hidden,
                                    limit.spots,
                                )
                            }
                        }
                        !full
                    }
                } else {
                    // Before the first vehicles list, every zone counts as available.
                    true
                }
                ZoneEntityState(zone, available)
            }
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
                initialValue = null,
            )

    /**
     * Map-centring events for the screen. The buffer lets sends from the view model proceed
     * without waiting for the map. receiveAsFlow hands each event to one collector only.
     */
    internal val mapActionChannel: Channel<MapCenterEvent> = Channel(Channel.BUFFERED)

    internal val mapActions = mapActionChannel.receiveAsFlow()

    @JvmField internal val isMapReady: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    internal val isMapReadyFlow: StateFlow<Boolean> = isMapReady.asStateFlow()

    init {
        // Reports a OneSignal outcome named "share" each time this ViewModel is created.
        OneSignal.sendOutcome("share")
    }

    // Keeps the zones that are open now and schedules the next re-evaluation.
    private suspend fun filterOpenZones(zones: List<ZoneEntity>): List<ZoneEntity> {
        // Starts at Int.MAX_VALUE, meaning no change is known yet. Each zone with work hours
        // lowers it to the soonest time-zone transition or opening-hours boundary it finds.
        var secondsToNextUpdate = Int.MAX_VALUE
        val openZones = zones.filter { zone ->
            if (zone.workHours.isEmpty()) {
                true
            } else {
                val zoneId = ZoneId.of(zone.timezone)
                val now = userSessionSource.getPreferences().first().toDate()
                // The zone's next clock transition (such as a daylight-saving change) also forces
                // a re-evaluation, because second-of-week positions shift with it.
                val transition = zoneId.rules.nextTransition(now)
                if (transition != null) {
                    val seconds = abs(Duration.between(transition.instant, now.atZone(zoneId)).seconds)
                    if (seconds < secondsToNextUpdate) {
                        secondsToNextUpdate = seconds.toInt()
                    }
                }
                val secondOfWeek = ZoneEntity.secondsSinceWeekStart(zone.timezone, now)
                // 604800 is the week's length in seconds; this is what remains of the current
                // week.
                val secondsToWeekEnd = 604800 - secondOfWeek
                var open = false
                for (hours in zone.workHours) {
                    val start = hours[0]
                    val end = hours[1]
                    // Each work-hours pair is a half-open [start, end) range in seconds since week
                    // start. The zone is open if any range holds the current second.
                    if (start <= secondOfWeek && secondOfWeek < end) {
                        open = true
                    }
                    // Example: at second 3600, a range [7200, 10800] changes in 3600 s (it opens).
                    // A range [0, 7200] changes in 3600 s (it closes). A range [0, 1800] changes
                    // at next week's opening: 0 + 604800 - 3600 = 601200 s.
                    val secondsToChange = if (start > secondOfWeek) {
                        start - secondOfWeek
                    } else if (end > secondOfWeek) {
                        end - secondOfWeek
                    } else {
                        start + secondsToWeekEnd
                    }
                    if (secondsToChange < secondsToNextUpdate) {
                        secondsToNextUpdate = secondsToChange
                    }
                }
                open
            }
        }
        Timber.d("Next zone update after $secondsToNextUpdate seconds")
        // refreshChannel keeps only the newest value, so this send does not suspend even though
        // filteredZones is still running. It wakes the refresh branch of filteredZones.
        // Long.MAX_VALUE is sent when no change is due.
        refreshChannel.send(
            if (secondsToNextUpdate == Int.MAX_VALUE) {
                Long.MAX_VALUE
            } else {
                SystemClock.elapsedRealtime() + secondsToNextUpdate * 1000
            },
        )
        return openZones
    }

    /**
     * Works out which vehicle types the filters allow. In a group ride with rides running, the
     * answer is the riding vehicle's type alone. Otherwise it is all known types, narrowed to the
     * selected ones that exist. Example: known [bike, scooter] with selected [scooter] gives
     * [scooter]; with selected [car], none match, so both known types stay.
     */
    private fun allowedVehicleTypes(
        vehicleList: List<Vehicle>?,
        rideVehicleIds: List<Int>,
        selectedTypes: List<String>,
        rideCount: Int,
    ): List<String> {
        var types: List<String>
        if (rideVehicleIds.isNotEmpty() && rideCount > 1) {
            types = listOf(vehicleList?.firstOrNull { rideVehicleIds.contains(it.id) }?.type ?: "")
        } else {
            types = vehicleTypes.value
            if (types.isNotEmpty() && selectedTypes.isNotEmpty()) {
                val selected = selectedTypes.filter { types.contains(it) }
                if (selected.isNotEmpty() || selectedTypes.isEmpty()) {
                    types = selected
                }
            }
        }
        return types
    }

    /**
     * Counts vehicles of the type inside the zone polygon, leaving out those in the rider's rides
     * and including hidden vehicles. The zone is full when that count reaches the limit. Example:
     * limit 3, with 2 parked and 1 hidden inside, makes it full.
     */
    private fun isParkingFull(
        area: ArrayList<LatLng>,
        vehicleType: String,
        vehicleList: List<Vehicle>,
        rideVehicleIds: List<Int>,
        hidden: List<HiddenVehicle>,
        limit: Int,
    ): Boolean {
        val parkedVehicles = vehicleList.filter { !rideVehicleIds.contains(it.id) }
        val parkedCount = parkedVehicles.count { it.type == vehicleType && PolyUtil.containsLocation(it.coordinates.toLatLng(), area, true) }
        val hiddenCount = hidden.count { it.type == vehicleType && PolyUtil.containsLocation(it.coordinates.toLatLng(), area, true) }
        return parkedCount + hiddenCount >= limit
    }

    private fun restoreAutoSelect() {
        val saved = savedAutoSelectValue.value
        if (saved != null) {
            // If the rider turned auto-select off during the ride, it stays off; otherwise the
            // saved value comes back. The saved value is cleared either way, so the next ride
            // saves afresh.
            if (isAutoSelectEnabled.value) {
                isAutoSelectEnabled.value = saved
            }
            savedAutoSelectValue.value = null
        }
    }

    /**
     * Refreshes the rides in viewModelScope through the DataLoader; nothing is done with success.
     */
    fun syncRide() {
        DataLoader.load(requestLauncher,
            viewModelScope,
            load = { vehicleRepository.refreshRides() },
            onError = { true },
            onSuccess = { },
        )
    }

    /**
     * Sends CenterUser when the observer knows a last location, and CenterUserUnavailable
     * otherwise.
     */
    suspend fun centerOnUser() {
        val observer: LocationObserverBase = locationObserver
        val intent: PendingIntent? = null
        if (intent != null) {
            mapActionChannel.send(LocationSettingsPendingIntentCenterUser(intent))
            return
        }
        if (observer.lastLocation.value != null) {
            mapActionChannel.send(CenterUser)
            return
        }
        mapActionChannel.send(CenterUserUnavailable)
    }

    /**
     * Returns true only when a selection existed and canClearSelection(true) allowed clearing it.
     * Returns false when nothing was selected or when a ride or reservation keeps the selection.
     */
    fun clearSelection(): Boolean {
        if (pendingSelectedVehicleId.value == null) {
            return false
        }
        if (canClearSelection(true)) {
            pendingSelectedVehicleId.value = null
            return true
        }
        return false
    }

    /**
     * Builds a new ride fetcher for the given ride ids, seeds it with an optional cached response,
     * and publishes it. Publishing makes vehicles switch to its flow.
     */
    fun updateRideFetcher(rideVehicleIds: List<Int>, cachedResponse: RideResponse?) {
        val fetcher = vehicleRepository.rideFetcher(rideVehicleIds)
        fetcher.onError = { error ->
            errorHandler.handle(error)
        }
        fetcher.onResult = { response ->
            val vehicleInRide = response.vehicles.firstOrNull { it.isActiveRide }
            if (vehicleInRide != null) {
                // Only the first ride result after the saved value was cleared stores the rider's
                // setting before forcing auto-select on. Later results find it saved and leave it.
                if (savedAutoSelectValue.value == null) {
                    savedAutoSelectValue.value = isAutoSelectEnabled.value
                    isAutoSelectEnabled.value = true
                }
            }
            activeRidesCount.value = response.maxRides
            val rideVehicles = response.vehicles
            if (rideVehicles.isNotEmpty() && !isFreeFloatingMode.value) {
                // Outside adding mode, the first ride vehicle gets selected in two cases: when
                // nothing is selected, or when the selection is not a ride vehicle and no
                // reservation exists.
                if (pendingSelectedVehicleId.value == null ||
                    pendingSelectedVehicleId.value !in rideVehicleIds && !vehicleRepository.hasReservation()
                ) {
                    pendingSelectedVehicleId.value = rideVehicles.first().id
                }
            }
            val route = navigator.navController.currentBackStackEntry?.destination?.route
            if (route !in listOf(
                    "endRideRoute/{argumentPlaceholder}",
                    "cydeZoRoute/{argumentPlaceholder}",
                    "walletRoute/{argumentPlaceholder}",
                    "paymentMethodRoute/{argumentPlaceholder}",
                ) && response.actionInsufficientFunds
            ) {
                navigator.navigate(
                    buildInsufficientFundsRoute(
                        InsufficientFundsArgs(response.paymentMethodFlow, "SHARING", response.insufficientFundsAmount),
                    ),
                )
            }
        }
        if (cachedResponse != null) {
            // The cached response is stored before the fetcher is published, so collectors can
            // start from it.
            fetcher.store(cachedResponse)
        }
        rideFetcherState.value = fetcher
    }

    /**
     * Decides whether the vehicle card may close. In a group ride, adding mode blocks clearing
     * while a reservation exists; otherwise it is blocked when keepRideSelection is true. In a
     * single ride, a selected riding vehicle or any reservation blocks it.
     */
    fun canClearSelection(keepRideSelection: Boolean): Boolean {
        val rideCount = activeRidesCount.value
        if (rideCount > 1) {
            if (if (isFreeFloatingMode.value) vehicleRepository.hasReservation() else keepRideSelection) {
                return false
            }
        } else {
            val selected = selectedVehicle.value
            if (selected != null && selected.isActiveRide || vehicleRepository.hasReservation()) {
                return false
            }
        }
        return true
    }

    // ---- what the home screen (SharingHomeView) reads and calls

    /**
     * The back stack as it changes; the screen checks the home entry's results on each change. When
     * the screen stops watching (the home stopped, or another mode's view took its place), the result
     * observers stop with it, so the results left on the home go to the view that shows.
     */
    val navigationResults: Flow<List<NavBackStackEntry>> = navigator.visibleEntries.filterNotNull().onCompletion { navigationResultJob?.cancel() }

    /**
     * The job that owns every navigation-result observer; cancelling it stops them all together.
     */
    private var navigationResultJob: Job? = null

    /**
     * Starts, once, the observers of the results other screens leave on the [route] entry: the
     * add-on sheet's check (the card's selected add-ons), the payment method chosen for the card,
     * the vehicle code scanned or typed (looked up, then selected), the ride the start-ride screen
     * started (the ride card shows it), a ride paused or continued, and a cancelled reservation;
     * and the vehicle number a deep link left, which preselects that vehicle once it is on the map.
     * They stop when the screen stops watching [navigationResults], and start again when it
     * watches again.
     */
    fun checkNavigationResults(route: String) {
        // While the observers run, a second call does nothing, so each result is observed only
        // once.
        if (navigationResultJob?.isActive == true) return
        navigationResultJob = viewModelScope.launch {
            // All observers are launched in this job's scope, so they share its cancellation when
            // navigationResults stops being collected.
            val entry = navigator.getSavedStateHandleFromBackStackEntrySafely(route)
            entry.launchIn(NavigationResultKey.AddonInfoNavigationCheckChangeResult, this, FavoriteVehicleToggle(this@SharingHomeViewModel, null))
            entry.launchIn(NavigationResultKey.SelectedPaymentMethodResult, this, PaymentMethodSelection(this@SharingHomeViewModel, null))
            entry.launchIn(NavigationResultKey.ScanCodeNavigationResult, this, ObserveNavigationResult(this@SharingHomeViewModel, this, null))
            entry.launchIn(NavigationResultKey.StartRideNavigationResultSuccess, this, UnlockNavigationHandler(this@SharingHomeViewModel, null))
            entry.observeNavigationResult<VehiclePauseStateUpdatedResult>(NavigationResultKey.VehiclePauseStateUpdatedResult, this) { ObserveNavigationResult2(it, this@SharingHomeViewModel).invokeSuspend() }
            entry.launchIn(NavigationResultKey.ReservationCanceledResult, this, ClearLoadingFlag(this@SharingHomeViewModel, null))
            entry.launchIn(NavigationResultKey.InsufficientFundsEndRideNavigationResult, this, EndRideNavigation(this@SharingHomeViewModel, null))
            // The deep-link observer runs as a child of the same job.
            launch { observeVehicleNrFromDeepLink(this@SharingHomeViewModel) }
        }
    }

    /** The add-ons checked on the card: (add-on id, vehicle model id) pairs. */
    @JvmField internal val checkedAddons: MutableStateFlow<Set<Pair<Int, Int>>> = MutableStateFlow(value = emptySet())

    /** The payment method the card shows: the vehicles' answer's, or the one the rider picked since. */
    @JvmField internal val selectedPaymentMethod: MutableStateFlow<SelectedPaymentMethod?> = MutableStateFlow(value = null)

    /** Whether the map shows the parking points (the filter sheet's toggle). */
    internal val showParkingPoints: MutableStateFlow<Boolean> = MutableStateFlow(value = true)

    /** Whether the device gives locations (the location-required sheet shows over the map until it does). */
    internal val isLocationEnabled: StateFlow<Boolean> =
        locationObserver.locationAvailable.map { it == true }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), locationObserver.locationAvailable.value == true)

    /** Set while a reservation is shown, so its end can be told once. */
    internal val wasReserved: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    /** The map-centring events the screen carries out on the map. */
    internal val locationEvents: Flow<MapCenterEvent> get() = mapActions

    /** The location permission's answer (also from the app settings): centre on the rider, or say there is no location. */
    fun onLocationPermissionResult(granted: Boolean) {
        ModelBooleanHandler(this).invoke(granted)
        // Location updates start only when permission was granted.
        if (granted) locationObserver.startLocationUpdates(null, viewModelScope)
    }

    /** The answer of the system's location-settings dialog. */
    fun onLocationSettingsResult(result: ActivityResult) {
        viewModelScope.launch {
            if (result.resultCode == Activity.RESULT_OK) {
                locationObserver.resolutionAccepted.value = true
                // The settings dialog was accepted, so the observer is told and the continuation
                // runs in this coroutine. Any other result code takes the fallback path.
                enableLocationResultContinuation(this)
            } else {
                enableLocationFallbackContinuation()
            }
        }
    }

    /** "How to ride": the sharing tutorial. */
    fun onTutorialClick() {
        navigator.navigate(TutorialRoute.toDestination(TutorialArgs("SHARING")))
    }

    /** The location button with the permission granted. */
    suspend fun centerOnUserLocation() {
        centerOnUser()
    }

    /** The location button without the permission: the rationale first. */
    fun openLocationPermission() {
        // launchSingleTop keeps repeated taps from stacking rationale screens.
        navigator.navigate(NavigationEvent.NavigateTo("locationRationaleRoute", navOptions { launchSingleTop = true }, null))
    }

    fun onHeaderStatusClick(status: HeaderStatus, scope: CoroutineScope, activity: Activity) {
        // The header status tap is handed, with the scope and activity, to the reservation state
        // handler.
        eventLogger.handleState(status, scope, activity)
    }

    /** The scan button: the code scanner, told the scan came from the home's button. */
    fun onScanCodeButtonClick() {
        navigator.navigate(scanCodeRoute(ScanCodeArgs(isPromo = false, isFromScanButton = true)))
    }

    /**
     * A vehicle type tapped in the map filter, with whether it was selected before the tap: a
     * selected type is taken out of the filter, another one is added (the map then shows only the
     * selected types, or every type when none is selected).
     */
    fun onVehicleItemClickInFilter(type: String, wasSelected: Boolean) {
        val types = selectedVehicleTypes.value
        // distinct keeps a type from appearing twice if it is added again.
        selectedVehicleTypes.value = if (wasSelected) types - type else (types + type).distinct()
    }

    fun onClearAllSelectedVehicleTypes() {
        // With no type selected, the filters show every type.
        selectedVehicleTypes.value = emptyList()
    }

    fun onShowParkingPointsChange(show: Boolean) {
        showParkingPoints.value = show
    }

    fun onShowStationsChange(show: Boolean) {
        showStations.value = show
    }

    /** The station sheet's navigate button: the rider's map apps, pointed at the station. */
    fun onNavigateButtonClickInStation(coordinates: Coordinates) {
        navigator.navigate(NavigationEvent.StartActivity(ShareLocationLambda(coordinates)))
    }

    /** A vehicle picked in the station sheet becomes the selected vehicle (its card opens). */
    fun onVehicleClickInStation(vehicleId: Int) {
        pendingSelectedVehicleId.value = vehicleId
    }

    /** A chip of the group ride: its vehicle's card. */
    fun onGroupRideVehicleClick(vehicleId: Int) {
        // Leaving adding mode makes the map show the ride's vehicles again. The ride fetcher's
        // auto-selection also resumes.
        isFreeFloatingMode.value = false
        pendingSelectedVehicleId.value = vehicleId
    }

    /** "Start new" in a group ride: the map shows the vehicles that can be added. */
    fun onAddRideClick() {
        // Adding mode clears the card and lets filteredVehicles show the vehicles that can join
        // the ride.
        isFreeFloatingMode.value = true
        pendingSelectedVehicleId.value = null
    }

    /** The card's payment method row: the payment methods, to pick the one for sharing. */
    fun onPaymentMethodClick() {
        navigator.navigate(PaymentMethodRouteKt.buildDefaultRoute(PaymentMethodArgs("SHARING")))
    }

    /** Carries out one map-centring event on [map] (framing the rider, a vehicle, or all vehicles). */
    suspend fun onLocationEvent(
        event: MapCenterEvent,
        launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
        map: GoogleMap?,
        permissionState: PromoState,
        context: Context,
        selectedVehicle: Vehicle?,
        vehicles: List<Vehicle>?,
    ) {
        // Selected vehicle and vehicles are wrapped in Compose states for the collector; a null
        // list becomes empty.
        SharingEventCollector(launcher, map, permissionState, this, context, mutableStateOf(selectedVehicle), mutableStateOf(vehicles ?: emptyList())).emit(event)
    }

    /**
     * While the screen is started: location updates run (with the permission) and each new area the
     * rider reaches is asked for its vehicles once the fix is more than 250 m from the last asked.
     */
    suspend fun observeUserLocation() {
        locationObserver.startLocationUpdates(null, viewModelScope)
        // Collects until cancelled. No fetch is triggered before the first answer. An answer
        // without coordinates triggers a fetch on every fix. Example: a fix 300 m from the last
        // asked point invalidates the vehicles; one 100 m away does not. lastQueryState changes
        // only when the next answer arrives, so every further far fix invalidates again until
        // then.
        locationObserver.locationFlow.collect { location ->
            val asked = lastQueryState.value
            val askedLatitude = asked?.userLatitude
            val askedLongitude = asked?.userLongitude
            val askedAt = if (askedLatitude != null && askedLongitude != null) {
                Location("asked").apply { latitude = askedLatitude; longitude = askedLongitude }
            } else {
                null
            }
            if (asked != null && (askedAt == null || askedAt.distanceTo(location) > 250f)) {
                vehiclesFetcher.invalidate()
            }
        }
    }

    /** Each stop of the map's camera (CameraIdleHandler passes them on; the map view collects them). */
    internal val cameraIdleEvents: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Whether vehicles can be picked on the map: sharing operates now (the vehicles' answer did not
     * say "not operating") and, unless [duringRide] allows it, no ride runs or a ride is being added.
     */
    fun isSharingAvailable(duringRide: Boolean): Boolean =
        stateHolder.value != true && (duringRide || selectedVehicleIds.value.isEmpty() || isFreeFloatingMode.value)

    /** The map is there: its first frame centres on the rider (or on what there is to show). */
    fun onMapAttached() {
        // Runs the first-frame centring in viewModelScope, so it outlives the composable that
        // called it.
        viewModelScope.launch { InitialLoadCoroutine(this@SharingHomeViewModel).invoke(this) }
    }

    data class CenterLatLngBounds(val latLngBounds: LatLngBounds) : MapCenterEvent

    data class CenterLocation(val location: Location) : MapCenterEvent

    object CenterUserUnavailable : MapCenterEvent

    object CenterUser : MapCenterEvent

    /**
     * The events carried by mapActionChannel and handled in onLocationEvent.
     */
    interface MapCenterEvent

    /**
     * Carries a PendingIntent that the screen can launch to resolve location settings before
     * centring.
     */
    data class LocationSettingsPendingIntentCenterUser(val pendingIntent: PendingIntent) : MapCenterEvent
}
