package tormevan.app.ui.screens.home.sharing

import android.app.PendingIntent
import android.location.Location
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.s_2
import apierror.ApiErrorDestination
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.internal.g_2
import com.google.gson.internal.h_2
import com.onesignal.m4_2
import common.EventLogger
import common.ResourceProvider
import features.FeatureFlags
import fetch.Fetcher
import insufficientfunds.InsufficientFundsDestination
import java.time.Duration
import java.time.ZoneId
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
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
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import logging.AppLog
import map.MapController
import app.zone.ZoneEntityState
import map.ZoneFilter
import app.ui.navigation.Navigator
import network.ErrorHandler
import network.RequestLauncher
import parking.ParkingRepository
import reservation.ReservationState
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.vehicle.HiddenVehicle
import tormevan.app.data.vehicle.ParkingPlacesResponse
import tormevan.app.data.vehicle.ReservedVehicleResponse
import tormevan.app.data.vehicle.RideResponse
import tormevan.app.data.vehicle.Station
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.data.vehicle.VehiclesResponse
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs
import tormevan.core.location.LocationObserverBase
import tormevan.core.ui.screens.apierror.DialogArgs
import session.SessionStore
import session.StoredSession
import settings.AppSettings
import settings.SettingsRepository
import app.vehicle.VehicleRepository

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class SharingHomeViewModel(
    private val userSessionSource: SessionStore,
    private val locationObserver: RiderLocationObserver,
    private val vehicleRepository: VehicleRepository,
    private val settingsRepository: SettingsRepository,
    private val navigator: Navigator,
    private val requestLauncher: RequestLauncher,
    private val appSettings: AppSettings,
    private val parkingRepository: ParkingRepository,
    private val eventLogger: EventLogger,
    private val mapController: MapController,
    private val errorHandler: ErrorHandler,
    private val featureFlags: FeatureFlags,
    private val zoneFilter: ZoneFilter,
    private val resourceProvider: ResourceProvider,
) : ViewModel() {
    private var sessionJob: Job? = null

    var pendingVehicleId: Int? = null

    var pendingStationId: Int? = null

    private var lastQuery: VehicleRepository.VehiclesQuery? = null

    var highlightedVehicle: Vehicle? = null

    // Zones version requested by the running parking places fetch.
    private var pendingZonesVersion: Int? = null

    // Zones version of the last parking places that were loaded.
    private var parkingZonesVersion: Int? = null

    val navigationEvents = navigator.events

    private val stateHolder: MutableStateFlow<Boolean?> = MutableStateFlow(value = false)

    internal val activeZoneName: MutableStateFlow<String?> = MutableStateFlow(value = null)

    internal val vehicleStateFlow =
        g_2.f(
            combine(
                parkingRepository.zonesState
                    .filterNotNull()
                    .distinctUntilChangedBy { it.size },
                vehicleRepository.rideStatus,
                stateHolder,
                activeZoneName,
            ) { zones, status, restricted, zoneName ->
                HomeBannerState(zones, status, restricted, zoneName)
            },
        )
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
                initialValue = null,
            )

    internal val isFetchingRide: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    private val notice: MutableStateFlow<String?> = MutableStateFlow(value = null)

    private val addonsState: MutableStateFlow<List<Addon>> = MutableStateFlow(value = emptyList())

    private val selectedAddonIds: MutableStateFlow<Set<Int>> = MutableStateFlow(value = emptySet())

    private val selectedVehicleIds: MutableStateFlow<List<Int>> = MutableStateFlow(value = emptyList())

    private val hiddenVehicles: MutableStateFlow<List<HiddenVehicle>> = MutableStateFlow(value = emptyList())

    private val hiddenVehiclesFlow: StateFlow<List<HiddenVehicle>> = hiddenVehicles.asStateFlow()

    private val activeRidesCount: MutableStateFlow<Int> = MutableStateFlow(value = 1)

    private val selectedVehicleTypes: MutableStateFlow<List<String>> = MutableStateFlow(value = emptyList())

    private val isParkingMode: MutableStateFlow<Boolean?> = MutableStateFlow(value = false)

    private val rideFetcherState: MutableStateFlow<Fetcher<RideResponse>?> = MutableStateFlow(value = null)

    private val reservedVehicleFetcher: MutableStateFlow<Fetcher<ReservedVehicleResponse>?> =
        MutableStateFlow(value = null)

    private val lastQueryState: MutableStateFlow<VehicleRepository.VehiclesQuery?> = MutableStateFlow(value = null)

    private val vehiclesFetcher: Fetcher<VehiclesResponse> =
        vehicleRepository.vehiclesFetcher {
            var location: Location? = locationObserver.location.value
            val settings = settingsRepository.riderSettings().filterNotNull().first()
            // The precedence is (requireLocation and no fix) or location disabled. A disabled
            // provider triggers the wait even when a location is already cached.
            if (settings.requireLocation && location == null || !locationObserver.isLocationEnabled.value) {
                // Give the location provider a short moment to become available.
                locationObserver.isLocationEnabled
                    .filter { it }
                    .timeout(2.seconds)
                    .catch { }
                    .firstOrNull()
                location = locationObserver.location.value
            }
            val session = userSessionSource.session().first()
            val latLng: LatLng? = if (location != null) s_2.e(location) else null
            val zonesVersion = parkingRepository.zonesVersion()
            val query = VehicleRepository.VehiclesQuery(
                latLng?.longitude,
                latLng?.latitude,
                (if (location != null) location.time / 1000 else 0L).toInt(),
                zonesVersion,
                session.regionId,
            )
            // Kept so onSuccess can publish the query that produced this response into
            // lastQueryState.
            lastQuery = query
            query
        }.apply {
            // A cached vehicles response counts as fresh for 60 seconds.
            maxAgeMs = 60000
            onError = { error ->
                errorHandler.handle(error)
                nextFetchAt.value = SystemClock.elapsedRealtime() + 5000L
            }
            onSuccess = { response ->
                notice.value = response.notice
                stateHolder.value = response.restricted
                activeZoneName.value = response.zoneName
                val session = userSessionSource.session().first()
                if (!(response.accountId == session.accountId && session.regionId == session.savedRegionId)) {
                    userSessionSource.save(StoredSession(0L, "", null))
                    // Cancels any earlier refresh so only one runs at a time.
                    sessionJob?.cancel()
                    sessionJob = viewModelScope.launch {
                        userSessionSource.refresh()
                    }
                }
                val isFirstLoad = lastQueryState.value == null
                lastQueryState.value = lastQuery
                if (response.rideVehicleIds.isEmpty()) {
                    // The server reports no ride, but the selected vehicle is still marked in
                    // ride. The selection is dropped and rides are re-synced.
                    val selected = selectedVehicle.value
                    if (selected != null && selected.inRide) {
                        pendingSelectedVehicleId.value = null
                        syncRide()
                    }
                }
                val reservedVehicleId = response.reservedVehicleId
                vehicleRepository.reservationState.value =
                    ReservationState.Reserved(reservedVehicleId ?: 0, response.reservationTime, null)
                hiddenVehicles.value = response.hiddenVehicles
                val rideVehicleIds = response.rideVehicleIds
                selectedVehicleIds.value = rideVehicleIds
                if (rideVehicleIds.isNotEmpty()) {
                    updateRideFetcher(rideVehicleIds, null)
                } else {
                    rideFetcherState.value = null
                    // When no ride remains, the auto-select value saved at ride start is put back
                    // and the ride count returns to its default of 1.
                    restoreAutoSelect()
                    activeRidesCount.value = 1
                }
                if (reservedVehicleId != null && reservedVehicleId > 0) {
                    reservedVehicleFetcher.value = vehicleRepository.reservedVehicleFetcher().apply {
                        onError = { error -> errorHandler.handle(error) }
                        onSuccess = { reserved ->
                            if (pendingSelectedVehicleId.value == null) {
                                pendingSelectedVehicleId.value = reserved.vehicle?.id
                            }
                        }
                    }
                } else {
                    reservedVehicleFetcher.value = null
                }
                val message = response.dialogMessage
                if (message != null && message.length != 0) {
                    navigator.navigate(
                        ApiErrorDestination.create(
                            DialogArgs(response.dialogTitle, message = response.dialogMessage),
                            replace = true,
                        ),
                    )
                }
                stations.value = response.stations
                isParkingMode.value = response.parkingEnabled
                if (isFirstLoad) {
                    viewModelScope.launch {
                        centerOnUser()
                    }
                }
            }
        }

    val vehicles: StateFlow<List<Vehicle>?> =
        combine(
            vehiclesFetcher.state,
            rideFetcherState.flatMapLatest { fetcher -> fetcher?.state ?: flowOf(null) },
            reservedVehicleFetcher.flatMapLatest { fetcher -> fetcher?.state ?: flowOf(null) },
        ) { response, ride, reserved ->
            val addons = (ride?.addons ?: emptyList()) + response.addons
            // distinctBy keeps the first occurrence. On duplicate ids, reserved addons win over
            // ride addons, and ride addons win over response addons.
            addonsState.value = ((reserved?.addons ?: emptyList()) + addons).distinctBy { it.id }
            var rideVehicles: List<Vehicle> = ride?.vehicles ?: emptyList()
            val reservedVehicle = reserved?.vehicle
            if (reservedVehicle != null) {
                rideVehicles = rideVehicles + reservedVehicle
            }
            (response.vehicles + rideVehicles).distinctBy { it.id }
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null,
            )

    private val vehicleTypes: StateFlow<List<String>> =
        vehicles.filterNotNull()
            .map { list -> list.mapNotNull { it.type }.distinct() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
                initialValue = emptyList(),
            )

    private val isFreeFloatingMode: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    val filteredVehicles: StateFlow<List<Vehicle>?> =
        combine(
            vehicles.filterNotNull(),
            selectedVehicleIds,
            selectedVehicleTypes,
            activeRidesCount,
            isFreeFloatingMode,
        ) { vehicleList, rideVehicleIds, selectedTypes, rideCount, freeFloating ->
            val types = allowedVehicleTypes(vehicleList, rideVehicleIds, selectedTypes, rideCount)
            // An empty type list means no filter, and every vehicle is shown.
            if (types.isNotEmpty()) {
                vehicleList.filter { vehicle ->
                    if (rideCount > 1) {
                        if (freeFloating) !vehicle.inRide && vehicle.type in types else vehicle.inRide
                    } else {
                        // With one ride or none, vehicles in ride are always shown, whatever the
                        // type filter.
                        vehicle.inRide || vehicle.type in types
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

    private val pendingSelectedVehicleId: MutableStateFlow<Int?> = MutableStateFlow(value = null)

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

    private val parkingPlacesFetcher: Fetcher<ParkingPlacesResponse> =
        vehicleRepository.parkingPlacesFetcher {
            val zonesVersion = parkingRepository.zonesVersion()
            // The requested version is recorded here. onSuccess commits it to parkingZonesVersion,
            // so a failed fetch leaves the last loaded version unchanged.
            pendingZonesVersion = zonesVersion
            zonesVersion
        }.apply {
            onSuccess = {
                parkingZonesVersion = pendingZonesVersion
            }
        }

    val parkingPlaces =
        g_2.f(parkingPlacesFetcher.state.map { it.places })
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5000),
                initialValue = null,
            )

    internal val isAutoSelectEnabled: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    internal val savedAutoSelectValue: MutableStateFlow<Boolean?> = MutableStateFlow(value = null)

    private val stations: MutableStateFlow<List<Station>> = MutableStateFlow(value = emptyList())

    internal val stationsFlow: StateFlow<List<Station>> = stations.asStateFlow()

    private val showStations: MutableStateFlow<Boolean> = MutableStateFlow(value = true)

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
            if (!show) {
                emptyList()
            } else {
                val types = allowedVehicleTypes(vehicleList, rideVehicleIds, selectedTypes, rideCount)
                if (types.isNotEmpty()) {
                    stationList.filter { station ->
                        if (selected?.stationId != null) {
                            station.id == selected.stationId
                        } else {
                            val typeSet = types.toSet()
                            station.vehicleTypes.any { typeSet.contains(it) }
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

    internal val filteredZones: StateFlow<List<ZoneEntityState>?> =
        combine(
            merge(
                combine(
                    mapController.zones(),
                    lastQueryState,
                    userSessionSource.session().map { it.regionId }.distinctUntilChanged(),
                ) { zones, _, _ ->
                    filterOpenZones(zones)
                },
                refreshChannel.receiveAsFlow()
                    .mapLatest<Long, List<ZoneEntity>?> { updateAt ->
                        delay(updateAt - SystemClock.elapsedRealtime())
                        filterOpenZones(mapController.zones().first())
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
            // During a ride, zones are filtered by the type of the first ride vehicle found. The
            // list always has one entry, so the filter always applies.
            val types = if (rideVehicleIds.isNotEmpty()) {
                listOf(vehicleList?.firstOrNull { rideVehicleIds.contains(it.id) }?.type ?: "")
            } else {
                // A ride count of -1 makes allowedVehicleTypes skip its ride branch.
                allowedVehicleTypes(vehicleList, rideVehicleIds, selectedTypes, -1)
            }
            val visibleZones = if (types.isNotEmpty()) {
                zones.filter { zone -> zone.vehicleTypes.any { types.contains(it) } }
            } else {
                zones
            }
            visibleZones.map { zone ->
                val available = if (vehicleList != null) {
                    // With a selected type, only that type's limit decides availability. A zone
                    // with no limit for the type stays available.
                    if (selectedType != null) {
                        val limit = zone.parkingLimits?.firstOrNull { it.vehicleType == selectedType }
                        if (limit != null) {
                            !isParkingFull(zone.area.points(), selectedType, vehicleList, rideVehicleIds, hidden, limit.limit)
                        } else {
                            true
                        }
                    } else {
                        // The zone is full only when every parking limit is reached.
                        var full = zone.parkingLimits?.isNotEmpty() ?: false
                        val parkingLimits = zone.parkingLimits
                        if (parkingLimits != null) {
                            for (limit in parkingLimits) {
                                full = full && isParkingFull(
                                    zone.area.points(),
                                    limit.vehicleType,
                                    vehicleList,
                                    rideVehicleIds,
                                    hidden,
                                    limit.limit,
                                )
                            }
                        }
                        !full
                    }
                } else {
                    // Until vehicles have loaded, every zone counts as available.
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

    private val mapActionChannel: Channel<MapCenterEvent> = Channel(Channel.BUFFERED)

    internal val mapActions = mapActionChannel.receiveAsFlow()

    private val isMapReady: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    internal val isMapReadyFlow: StateFlow<Boolean> = isMapReady.asStateFlow()

    init {
        m4_2.e("share")
    }

    // Keeps the zones that are open now and schedules the next re-evaluation.
    private suspend fun filterOpenZones(zones: List<ZoneEntity>): List<ZoneEntity> {
        // Int.MAX_VALUE means nothing was found to change, and it maps to a Long.MAX_VALUE
        // deadline below.
        var secondsToNextUpdate = Int.MAX_VALUE
        val openZones = zones.filter { zone ->
            if (zone.workHours.isEmpty()) {
                true
            } else {
                val zoneId = ZoneId.of(zone.timezone)
                val now = s_2.c(userSessionSource.session().first())
                // A daylight-saving transition also schedules a re-evaluation, because local week
                // seconds shift at that instant.
                val transition = zoneId.rules.nextTransition(now)
                if (transition != null) {
                    val seconds = abs(Duration.between(transition.instant, now.atZone(zoneId)).seconds)
                    if (seconds < secondsToNextUpdate) {
                        secondsToNextUpdate = seconds.toInt()
                    }
                }
                val secondOfWeek = ZoneEntity.secondOfWeek(zone.timezone, now)
                // 604800 is the number of seconds in a week.
                val secondsToWeekEnd = 604800 - secondOfWeek
                var open = false
                for (hours in zone.workHours) {
                    val start = hours[0]
                    val end = hours[1]
                    // Intervals are half-open, so a zone is closed at exactly its end second.
                    if (start <= secondOfWeek && secondOfWeek < end) {
                        open = true
                    }
                    // For example, with secondOfWeek 100: [300,400) gives 200, [50,200) gives 100,
                    // and [10,20) gives 10 + 604800 - 100, which is next week's start.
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
        AppLog.debug("Next zone update after $secondsToNextUpdate seconds")
        refreshChannel.send(
            if (secondsToNextUpdate == Int.MAX_VALUE) {
                Long.MAX_VALUE
            } else {
                // The deadline is on the elapsed-realtime clock, matching the delay computed in
                // filteredZones. For example, 3600 s becomes now + 3,600,000 ms.
                SystemClock.elapsedRealtime() + secondsToNextUpdate * 1000
            },
        )
        return openZones
    }

    private fun allowedVehicleTypes(
        vehicleList: List<Vehicle>?,
        rideVehicleIds: List<Int>,
        selectedTypes: List<String>,
        rideCount: Int,
    ): List<String> {
        var types: List<String>
        // With several rides, only the first ride vehicle's type is allowed. The result is "" if
        // none of them is loaded.
        if (rideVehicleIds.isNotEmpty() && rideCount > 1) {
            types = listOf(vehicleList?.firstOrNull { rideVehicleIds.contains(it.id) }?.type ?: "")
        } else {
            types = vehicleTypes.value
            if (types.isNotEmpty() && selectedTypes.isNotEmpty()) {
                // Selected types that no current vehicle has are ignored. If none match, every
                // current type stays allowed.
                val selected = selectedTypes.filter { types.contains(it) }
                if (selected.isNotEmpty() || selectedTypes.isEmpty()) {
                    types = selected
                }
            }
        }
        return types
    }

    private fun isParkingFull(
        area: ArrayList<LatLng>,
        vehicleType: String,
        vehicleList: List<Vehicle>,
        rideVehicleIds: List<Int>,
        hidden: List<HiddenVehicle>,
        limit: Int,
    ): Boolean {
        val parkedVehicles = vehicleList.filter { !rideVehicleIds.contains(it.id) }
        val parkedCount = parkedVehicles.count { it.type == vehicleType && h_2.d(area, it.position.toLatLng()) }
        val hiddenCount = hidden.count { it.type == vehicleType && h_2.d(area, it.position.toLatLng()) }
        // Hidden vehicles count toward the limit. A limit of 0 or less always counts as full.
        return parkedCount + hiddenCount >= limit
    }

    private fun restoreAutoSelect() {
        val saved = savedAutoSelectValue.value
        if (saved != null) {
            // The saved value is applied only if auto-select is still on. Either way the saved
            // value is cleared, so the next ride saves afresh.
            if (isAutoSelectEnabled.value) {
                isAutoSelectEnabled.value = saved
            }
            savedAutoSelectValue.value = null
        }
    }

    fun syncRide() {
        requestLauncher.launch(
            viewModelScope,
            request = { vehicleRepository.refreshRides() },
            onError = { },
            onSuccess = { },
        )
    }

    suspend fun centerOnUser() {
        val observer: LocationObserverBase = locationObserver
        val intent = observer.resolutionIntent.value
        if (intent != null) {
            // A pending location-settings resolution takes priority over centering.
            mapActionChannel.send(LocationSettingsPendingIntentCenterUser(intent))
            return
        }
        if (observer.location.value != null) {
            mapActionChannel.send(CenterUser)
            return
        }
        mapActionChannel.send(CenterUserUnavailable)
    }

    fun clearSelection(): Boolean {
        if (pendingSelectedVehicleId.value == null) {
            return false
        }
        // Selection is kept while a ride or reservation pins it.
        if (canClearSelection(true)) {
            pendingSelectedVehicleId.value = null
            return true
        }
        return false
    }

    fun updateRideFetcher(rideVehicleIds: List<Int>, cachedResponse: RideResponse?) {
        val fetcher = vehicleRepository.rideFetcher(rideVehicleIds)
        fetcher.onError = { error ->
            errorHandler.handle(error)
        }
        fetcher.onSuccess = { response ->
            val vehicleInRide = response.vehicles.firstOrNull { it.inRide }
            if (vehicleInRide != null) {
                // The user's setting is saved only once per ride, before auto-select is forced on,
                // so restoreAutoSelect can put it back.
                if (savedAutoSelectValue.value == null) {
                    savedAutoSelectValue.value = isAutoSelectEnabled.value
                    isAutoSelectEnabled.value = true
                }
            }
            activeRidesCount.value = response.vehicleCount
            val rideVehicles = response.vehicles
            if (rideVehicles.isNotEmpty() && !isFreeFloatingMode.value) {
                // The current selection is replaced only when nothing is selected, or when the
                // selected vehicle is outside the ride and there is no reservation.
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
                ) && response.insufficientFunds
            ) {
                navigator.navigate(
                    InsufficientFundsDestination.create(
                        InsufficientFundsArgs("SHARING", response.requiredAmount, response.currency),
                    ),
                )
            }
        }
        if (cachedResponse != null) {
            // Seeds the new fetcher with the given response, timestamped now, so it counts as
            // fresh at once.
            fetcher.cache.value = Fetcher.Cached(SystemClock.elapsedRealtime(), cachedResponse)
        }
        rideFetcherState.value = fetcher
    }

    fun canClearSelection(keepRideSelection: Boolean): Boolean {
        val rideCount = activeRidesCount.value
        if (rideCount > 1) {
            // With several rides, free-floating mode blocks clearing only while a reservation
            // exists. Otherwise the caller's keepRideSelection decides.
            if (if (isFreeFloatingMode.value) vehicleRepository.hasReservation() else keepRideSelection) {
                return false
            }
        } else {
            val selected = selectedVehicle.value
            // With one ride or none, a selected vehicle in ride or any reservation blocks
            // clearing.
            if (selected != null && selected.inRide || vehicleRepository.hasReservation()) {
                return false
            }
        }
        return true
    }

    data class CenterLatLngBounds(val latLngBounds: LatLngBounds) : MapCenterEvent

    data class CenterLocation(val location: Location) : MapCenterEvent

    object CenterUserUnavailable : MapCenterEvent

    object CenterUser : MapCenterEvent

    interface MapCenterEvent

    data class LocationSettingsPendingIntentCenterUser(val pendingIntent: PendingIntent) : MapCenterEvent
}
