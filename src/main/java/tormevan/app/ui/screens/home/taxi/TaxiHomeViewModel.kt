/*
 * Builds the taxi home screen's single UI state and reacts to each ride-status response. The
 * current ride fetcher sits in `rideStatusFlow`; `flatMapLatest` follows whichever fetcher is
 * current, and on each response it updates the header banner, schedules the next poll, drives the
 * search overlay and can replace itself with a fetcher for a specific ride or for none. Those
 * responses are combined with the loading flag and the three controller states into one
 * `TaxiHomeUiState`. While that state is collected, navigation results and access-token changes
 * invalidate the current fetcher. Camera framing, location-settings resolution and home actions
 * read this state and the rider's last location and send camera updates or UI events through
 * channels.
 */
package tormevan.app.ui.screens.home.taxi

import android.app.Activity
import android.app.PendingIntent
import androidx.activity.result.ActivityResult
import app.ui.common.EnableLocationResultCoroutine
import app.ui.common.LocationPermissionCoroutine
import app.ui.common.TaxiHomeSelectionHandler
import app.ui.common.reverseGeocode
import app.taxi.ui.TaxiWhereToGoChooseOnMapResult
import app.ui.schedule.TaxiCalendarResult
import tormevan.app.data.taxi.Place
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarArgs
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarRoutes
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.map.toLatLng
import androidx.navigation.navOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.distinctUntilChanged
import com.onesignal.OneSignal
import com.squareup.moshi.Moshi
import apierror.dialog.ApiErrorNavigation
import app.fetch.CachedFetcher
import java.net.URLEncoder
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import storage.DataLoader
import app.home.compose.CameraUpdate
import app.home.compose.HeaderStatus
import app.ui.navigation.NavigationEvent
import app.ui.navigation2.NavigationResultKey
import app.ui.navigation.Navigator
import app.preferences2.RiderAppPreferencesRepository
import app.navigation.rides.RateRideRoutes
import tormevan.app.data.taxi.TaxiGetStatusResponseError
import tormevan.app.data.taxi.TaxiGetStatusResponseSuccess
import tormevan.app.data.taxi.TaxiRideResponseError
import tormevan.app.data.taxi.TaxiRideResponseSuccess
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.rateride.RateRideArgs
import tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoArgs
import tormevan.core.data.DialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import taxi.RideStatus
import taxi.TaxiRepository
import taxi.RideStatusObserver

/**
 * Route points, the selected ride id and the last ride token are kept here across fetcher swaps.
 * They are written by `createRideFetcher` and by the fetcher callbacks it installs, and read when
 * the UI state and camera bounds are built.
 */
class TaxiHomeViewModel(
    val userNavigator: LocalizationLoader,
    val userProfileStore: RiderAppPreferencesRepository,
    val locationObserver: RiderLocationObserver,
    private val navController: Navigator,
    private val taxiRepository: TaxiRepository,
    private val rideStatusPoller: DataLoader,
    private val rideStateHolder: ChoosePlaceOnMapController,
    @JvmField val mapController: RequestTaxiRide,
    private val rideOverlayController: LookingForTaxi,
    private val settingsStore: RiderSettingsCache,
) : ViewModel() {

    /**
     * These fields must be declared before `rideStatusFlow`. Its initializer calls
     * `createRideFetcher`, which writes them, and a later `= null` initializer would run
     * afterwards and overwrite what it wrote.
     */
    private var selectedRideId: Int? = null
    private var lastRideToken: String? = null
    private var routePoints: List<LatLng>? = null
    private var statusJob: Job? = null

    /**
     * Holds the fetcher whose responses drive `homeUiState`. Assigning a new fetcher makes
     * `flatMapLatest` drop the old one's flow and follow the new one. A null id means no
     * particular ride.
     */
    val rideStatusFlow = MutableStateFlow(createRideFetcher(null))

    @JvmField val rideCodeState = MutableStateFlow<String?>(null)
    val rideCode = rideCodeState.asStateFlow()

    private val isLoading = MutableStateFlow(false)

    private val rideBannerState = MutableStateFlow<HeaderStatus?>(null)
    val rideBanner = rideBannerState.asStateFlow()

    /**
     * Zones from the repository's zones fetcher. Repeated values are skipped. The flow is shared
     * while subscribed and for 5 s after the last subscriber leaves, and it starts as an empty
     * list.
     */
    val operationalZones = taxiRepository.zonesFetcher().flow.distinctUntilChanged()
        .map { it.zones }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * The upstream only runs while collected, plus 5 s after the last collector leaves. The side
     * effects in `onEach` and the observers in `onStart` are therefore only active during that
     * time. The state is `Loading` until the first combined value.
     */
    val homeUiState: StateFlow<TaxiHomeUiState> = combine(
        rideStatusFlow.flatMapLatest { fetcher ->
            fetcher.flow.distinctUntilChanged().onEach { response ->
                if (response is TaxiRideResponseSuccess) {
                    // A not-operating service takes precedence over night mode. With neither, the
                    // banner is cleared to null.
                    rideBannerState.value = if (response.currentlyNotOperating) {
                        HeaderStatus.NotOperating
                    } else {
                        response.nightMode?.let { HeaderStatus.NightMode(it) }
                    }
                    // The wait is counted from when the response was created, in elapsedRealtime,
                    // not from now. For example, with 10 seconds left, creation at 100000 ms and
                    // now at 103000 ms, the delay is 10000 - 3000 = 7000 ms, so 110000 is sent. If
                    // now were 112000, the negative result is clamped to 0 and the moment sent is
                    // now.
                    val secondsLeft = response.secondsTillNextRequest
                    val delay = if (secondsLeft == null) {
                        null
                    } else {
                        val left = secondsLeft * 1000 - (SystemClock.elapsedRealtime() - response.elapsedMillisSinceBootWhenCreated)
                        if (left < 0L) 0L else left
                    }
                    // Sends the fetcher an absolute elapsedRealtime moment, not a duration.
                    // Without a seconds value nothing is sent.
                    if (delay != null) {
                        fetcher.events.trySend(SystemClock.elapsedRealtime() + delay)
                    }
                    val ride = response.ride
                    if (ride != null) {
                        // Whenever a ride is present, the scheduled-rides screen and the calendar
                        // screen are popped, inclusively, so the home screen shows the ride.
                        navController.navigate(NavigationEvent.PopBackStackUpTo("taxiElriRelRoute", true))
                        navController.navigate(
                            NavigationEvent.PopBackStackUpTo("taxiCalendarRoute/{argumentPlaceholder}", true)
                        )
                        // Only a requested ride runs the search overlay. It is fed the seconds
                        // already elapsed (0 if unknown), the ride's waypoints and any cached
                        // route. Every other status stops the search.
                        if (ride.rideStatus == RideStatus.RideRequested) {
                            rideOverlayController.startSearch(
                                ride.id,
                                ride.elapsedSecondsSinceRequested ?: 0,
                                ride.placeWaypoints.map { it.coordinates.toLatLng() },
                                routePoints ?: emptyList()
                            )
                        } else {
                            rideOverlayController.stopSearch()
                            if (ride.rideStatus == RideStatus.RideStarted) {
                                mapController.reset()
                            } else if (ride.rideStatus == RideStatus.RideEnded) {
                                // An ended ride clears the priced route, opens the rating screen
                                // once (single top) and switches to a fetcher for no ride. Because
                                // the ended status is not in the set checked below, that fetcher
                                // is not replaced again on this response.
                                mapController.reset()
                                navController.navigate(
                                    RateRideRoutes.buildRateRideRoute(
                                        RateRideArgs(ride.totalPaid, ride.paymentInfo, ride.id, "TAXI"),
                                        navOptions { launchSingleTop = true }
                                    )
                                )
                                rideStatusFlow.value = createRideFetcher(null)
                            }
                        }
                        // For a ride still in progress, the fetcher switches to one bound to that
                        // ride id. The id check stops each repeated response from creating a new
                        // fetcher, which would restart `flatMapLatest` every time.
                        val status = ride.rideStatus
                        if (status == RideStatus.RideRequested || status == RideStatus.RideAccepted ||
                            status == RideStatus.DriverArrived || status == RideStatus.RideStarted
                        ) {
                            if (selectedRideId != ride.id) {
                                rideStatusFlow.value = createRideFetcher(ride.id)
                            }
                        }
                    }
                } else if (response is TaxiRideResponseError && rideOverlayController.searchTimeState.value != null) {
                    rideOverlayController.stopSearch()
                    rideStatusFlow.value = createRideFetcher(null)
                }
            }
        },
        isLoading,
        rideStateHolder.uiState,
        mapController.uiState,
        rideOverlayController.uiState,
    ) { response, loading, choosingOnMap, confirmedRide, searchingRide ->
        if (response is TaxiRideResponseSuccess) {
            // Accepted, driver-arrived and started rides show the active view. The next stop
            // defaults to 1 when the response gives none.
            val ride = response.ride
            if (ride != null && (ride.rideStatus == RideStatus.RideAccepted ||
                    ride.rideStatus == RideStatus.DriverArrived || ride.rideStatus == RideStatus.RideStarted)
            ) {
                return@combine TaxiHomeUiState.Active(
                    ride.id,
                    ride.rideStatus,
                    ride.driver,
                    ride.waitingTime,
                    ride.placeWaypoints,
                    routePoints ?: emptyList(),
                    ride.nextWaypointIndex ?: 1
                )
            }
        }
        // Without an active ride, the first non-null controller state wins: searching, then the
        // confirmed priced route, then choosing on the map. Only when all three are null does the
        // request view show the loading flag.
        searchingRide ?: confirmedRide ?: choosingOnMap ?: TaxiHomeUiState.RequestRide(loading)
    }.onStart {
        // Launched in the collector's own context, so these observers are cancelled when upstream
        // collection stops and set up again on each restart.
        CoroutineScope(coroutineContext).launch {
            val handle = navController.getBackStackEntry("homeRoute")
            // Ride cancellation, calendar, scheduled-ride and cancel-scheduled-ride results all
            // re-fetch the current ride. The calendar result first passes the chosen schedule to
            // the map controller.
            observeResult(handle, NavigationResultKey.TaxiRideCanceledResult, this) {
                rideStatusFlow.value.invalidate()
            }
            observeResult(handle, NavigationResultKey.TaxiCalendarResult, this) { result ->
                mapController.onScheduleSelected(result as TaxiCalendarResult, this)
                launch { rideStatusFlow.value.invalidate() }
            }
            observeResult(handle, NavigationResultKey.TaxiElriRelResult, this) {
                rideStatusFlow.value.invalidate()
            }
            observeResult(handle, NavigationResultKey.TaxiCancelScheduledRideResult, this) {
                launch { rideStatusFlow.value.invalidate() }
            }
            // Refresh the ride when the account token differs from the one the ride was loaded with
            launch {
                // `distinctUntilChangedBy` passes on only token changes, including the first
                // value. The ride is refreshed only after a successful load has recorded a token
                // and the current token differs from it.
                userProfileStore.getPreferences()
                    .distinctUntilChangedBy { it.accessToken }
                    .collect { preferences ->
                        val token = lastRideToken
                        if (token != null && token != preferences.accessToken) {
                            rideStatusFlow.value.invalidate()
                        }
                    }
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), TaxiHomeUiState.Loading)

    /**
     * Conflated, so a camera update the map has not yet taken is replaced by the newest one, and
     * `trySend` does not fail for lack of room.
     */
    val mapEvents = Channel<CameraUpdate>(Channel.CONFLATED)
    val mapEventFlow = mapEvents.receiveAsFlow()

    /**
     * Buffered, so location-resolution events queue until the UI collects them. `send` in
     * `centerUser` can suspend when the buffer is full.
     */
    private val pendingEvent = Channel<ResolutionAction>(Channel.BUFFERED)
    val pendingEvents = pendingEvent.receiveAsFlow()

    init {
        // Reports the outcome named "ride" to OneSignal once for each view model instance.
        OneSignal.sendOutcome("ride")
    }

    /**
     * With a known location, or with no settings resolution pending, the camera is framed at once.
     * Otherwise the pending intent goes to the UI to be launched.
     */
    suspend fun centerUser() {
        if (locationObserver.lastLocation.value != null) {
            fitCameraToRide(true, false, true)
            return
        }
        val pendingIntent = locationObserver.resolutionIntent.value
        if (pendingIntent == null) {
            fitCameraToRide(true, false, true)
        } else {
            pendingEvent.send(ResolutionAction.LocationSettingsPendingIntentCenterUser(pendingIntent))
        }
    }

    fun navigateToWhereToGo() {
        // Clears any earlier choose-on-map result on the home entry so the where-to screen does
        // not pick up a stale stop, then drops its old back stack.
        navController.getBackStackEntry("homeRoute").set(value = null, key = "TaxiChooseOnMapResult")
        navController.navController.clearBackStack("taxiWhereToGoRoute/{argumentPlaceholder}")
        // Falls back to 0 extra stops while no settings are loaded.
        val prefs = settingsStore.currentSettings.value?.maxTaxiExtraWaypoints ?: 0
        val taxiWhereToGoArgs = TaxiWhereToGoArgs(maxExtraWaypoints = prefs)
        val navigateToWhereToGoRouteRequest = navOptions { launchSingleTop = true }
        // The arguments go into the route as JSON. `%` and `+` are escaped first, then the whole
        // text is URL-encoded and put in place of the placeholder.
        val route = "taxiWhereToGoRoute/{argumentPlaceholder}".replace(
            "{argumentPlaceholder}",
            URLEncoder.encode(
                Moshi.Builder().build().adapter(TaxiWhereToGoArgs::class.java).toJson(taxiWhereToGoArgs)
                    .replace("%", "%25")
                    .replace("+", "%2B"),
                "utf-8"
            )
        )
        navController.navigate(NavigationEvent.NavigateTo(route, navigateToWhereToGoRouteRequest, null))
    }

    /**
     * With `requestCenter`, the camera frames whatever the current state shows, falling back to
     * the rider's location. Without it, the camera does not move, and `navigateBack` alone
     * navigates up. `canReattemptRide` only chooses between animating and moving to the location.
     */
    fun fitCameraToRide(requestCenter: Boolean, navigateBack: Boolean, canReattemptRide: Boolean) {
        if (requestCenter) {
            val uiState = homeUiState.value

            if (uiState is TaxiHomeUiState.Confirmed) {
                val boundsBuilder = LatLngBounds.Builder()
                // Stays true only if no place and no class waypoint was added. In that case,
                // without a marker location, no bounds are built, because building empty bounds
                // throws, and control falls through to centring on the rider.
                var shouldNavigateBack = true

                mapController.places.value?.forEach {
                    boundsBuilder.include(it.toLatLng())
                    shouldNavigateBack = false
                }

                val taxiClasses = mapController.taxiClassesResponse.value
                if (taxiClasses != null) {
                    // Waypoints come as arrays read as [latitude, longitude].
                    for (point in taxiClasses.waypoints) {
                        boundsBuilder.include(LatLng(point[0], point[1]))
                    }
                    shouldNavigateBack = false
                }

                val markerLocation = mapController.locationObserver.lastLocation.value
                val mapBounds = if (markerLocation != null) {
                    boundsBuilder.include(markerLocation.toLatLng())
                    CameraUpdate.AnimateCameraLatLngBounds(boundsBuilder.build())
                } else if (shouldNavigateBack) {
                    null
                } else {
                    CameraUpdate.AnimateCameraLatLngBounds(boundsBuilder.build())
                }

                if (mapBounds != null) {
                    mapEvents.trySend(mapBounds)
                    return
                }
            } else if (uiState is TaxiHomeUiState.Searching) {
                val boundsBuilder = LatLngBounds.Builder()
                uiState.points.forEach { boundsBuilder.include(it) }
                locationObserver.lastLocation.value?.let { boundsBuilder.include(it.toLatLng()) }
                mapEvents.trySend(CameraUpdate.AnimateCameraLatLngBounds(boundsBuilder.build()))
                return
            } else if (uiState is TaxiHomeUiState.Active) {
                val boundsBuilder = LatLngBounds.Builder()
                // Bounds always start from the driver's position.
                boundsBuilder.include(uiState.driver!!.coordinates.toLatLng())
                val rideStatus = uiState.status
                val rideActions = uiState.places

                when (rideStatus) {
                    // Before pickup, the last place in the list and the rider are framed along
                    // with the driver.
                    RideStatus.RideAccepted, RideStatus.DriverArrived -> {
                        boundsBuilder.include(rideActions.last().coordinates.toLatLng())
                        locationObserver.lastLocation.value?.let { boundsBuilder.include(it.toLatLng()) }
                    }

                    RideStatus.RideStarted -> {
                        // Only the stops from the current one on are framed. With `currentStop` 1
                        // nothing is dropped; with 3 and four places, the first two are dropped
                        // and places 3 and 4 are kept.
                        rideActions.drop(uiState.currentStop - 1).forEach {
                            boundsBuilder.include(it.coordinates.toLatLng())
                        }
                    }

                    else -> {}
                }

                // The cached route is added while the driver is heading to pickup or the ride is
                // under way, but not while the driver waits at pickup.
                if (rideStatus == RideStatus.RideAccepted || rideStatus == RideStatus.RideStarted) {
                    uiState.route.forEach {
                        boundsBuilder.include(it)
                    }
                }

                mapEvents.trySend(CameraUpdate.AnimateCameraLatLngBounds(boundsBuilder.build()))
                return
            }

            // Reached for the other states, or for a confirmed route with nothing to frame.
            // Without a location the camera stays where it is.
            val centerLocation = locationObserver.lastLocation.value
            if (centerLocation != null) {
                mapEvents.trySend(
                    if (canReattemptRide) CameraUpdate.AnimateCamera(centerLocation)
                    else CameraUpdate.MoveCamera(centerLocation)
                )
            }
        } else if (navigateBack) {
            navController.navigate(NavigationEvent.NavigateUp)
        }
    }

    /**
     * Also records which ride is followed. Going to no ride drops the cached route, while a ride
     * id keeps it, so route waypoints are requested from the server only while none are cached.
     */
    fun createRideFetcher(rideId: Int?): CachedFetcher<RideStatusObserver> {
        selectedRideId = rideId
        if (rideId == null) {
            routePoints = null
        }

        var token: String? = null
        // The route's waypoints are asked for only while none are cached for the current ride.
        val routeWaypointsRequired = routePoints == null
        val fetcher = taxiRepository.rideFetcher(rideId, routeWaypointsRequired)
        // Sets 60000 as the fetcher's maxAge.
        fetcher.maxAge = 60000
        // Reads the access token before each fetch, so a success can record which token the ride
        // was loaded with. That token is compared against later token changes in `onStart`.
        fetcher.beforeFetch = {
            token = userProfileStore.getPreferences().first().accessToken
        }
        fetcher.onResult = { response ->
            if (response is TaxiRideResponseError) {
                // Errors without a message are shown to no one. With one, an error dialog with a
                // warning emoji and the response's title opens.
                val message = response.message
                if (message != null) {
                    navController.navigate(
                        ApiErrorNavigation.`buildApiErrorDestination$default`(
                            DialogArgs(
                                message,
                                icon = DialogIcon.EmojiDialogIcon(text = "\u26a0\ufe0f"),
                                title = response.messageTitle
                            ), null, false, 6
                        )
                    )
                }
            } else if (response is TaxiRideResponseSuccess) {
                // Each success updates the ride code, which may be null. A route from the response
                // replaces the cached points, read as [latitude, longitude]; a response without
                // one keeps the cache.
                lastRideToken = token
                rideCodeState.value = response.scheduledRideInfo
                val route = response.ride?.routeWaypoints
                if (route != null) {
                    routePoints = route.map { LatLng(it[0], it[1]) }
                }
            }
        }
        return fetcher
    }

    /**
     * Without a location, only the where-to button does anything, and it opens the where-to screen
     * directly with no status check. With a location, any earlier status request is cancelled and
     * the action is sent with the coordinates.
     */
    fun handleHomeAction(action: String, scope: CoroutineScope) {
        val userLocation = locationObserver.lastLocation.value
        val requestRide = action == "WHERE_TO_BUTTON_CLICKED"
        if (userLocation == null) {
            if (requestRide) {
                navigateToWhereToGo()
            }
            return
        }
        statusJob?.cancel()
        statusJob = DataLoader.load(rideStatusPoller,
            scope,
            {
                // The loading flag is raised only for the where-to button. It is always lowered on
                // completion.
                if (requestRide) {
                    isLoading.value = true
                }
            },
            {
                taxiRepository.getStatus(userLocation.latitude, userLocation.longitude, action)
            },
            { response ->
                if (response is TaxiGetStatusResponseSuccess) {
                    // An active ride takes priority and only refreshes the ride. The where-to
                    // screen opens only for the where-to button and when the service reports
                    // availability.
                    if (response.activeRide) {
                        rideStatusFlow.value.invalidate()
                    } else if (requestRide && response.isAvailable) {
                        navigateToWhereToGo()
                    }
                } else if (response is TaxiGetStatusResponseError) {
                    navController.navigate(
                        ApiErrorNavigation.`buildApiErrorDestination$default`(
                            DialogArgs(
                                response.message,
                                icon = DialogIcon.EmojiDialogIcon(text = "\u26a0\ufe0f"),
                                title = response.messageTitle,
                                dismissible = true
                            ), null, false, 6
                        )
                    )
                }
            },
            onComplete = { isLoading.value = false },
        )
    }

    // ---- what the taxi home view (TaxiHomeViewKt) calls

    /** The location-settings dialog's answer: once location is on, the camera goes to the first fix. */
    fun onLocationSettingsResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Other result codes leave the camera and location as they are.
            viewModelScope.launch { EnableLocationResultCoroutine(this@TaxiHomeViewModel, this) }
        }
    }

    /** The my-location button: with the permission the settings are checked, else the ride is framed. */
    fun onMyLocationClick(isGranted: Boolean) {
        // Runs in the view model's scope, so the work outlives the composable that clicked.
        viewModelScope.launch { LocationPermissionCoroutine(this@TaxiHomeViewModel, isGranted) }
    }

    /**
     * Without a fix yet, asks the location settings to be resolved (the resolution goes to the UI
     * as a pending intent); then centres as [centerUser] does.
     */
    suspend fun resolveLocationSettings() {
        if (locationObserver.lastLocation.value == null) {
            // The callback also stores the intent where `centerUser` looks for it, so the
            // following centring can reuse it.
            locationObserver.resolveSettings({ pendingIntent ->
                locationObserver.resolutionIntent.value = pendingIntent
                pendingEvent.trySend(ResolutionAction.LocationSettingsPendingIntentCenterUser(pendingIntent))
            }, viewModelScope)
        }
        centerUser()
    }

    /**
     * The view's "centre the map" step (after a state change, or a permission answer with [force]):
     * with the permission the rider's location is refreshed, then the camera frames the state.
     */
    fun refreshLocation(isGranted: Boolean, navigateBack: Boolean, force: Boolean) {
        // Without the permission, the location is not refreshed, but the camera step still runs.
        // With `force` false it does not move the camera, and `navigateBack` can navigate up.
        if (isGranted) {
            locationObserver.refreshLocation(viewModelScope)
        }
        fitCameraToRide(force, navigateBack, true)
    }

    /**
     * Back from choosing a place on the map or from the priced route: both go back to the where-to
     * screen with its stops (the priced route is dropped first).
     */
    fun onBackButtonClick() {
        // Other states ignore the back press here.
        when (homeUiState.value) {
            is TaxiHomeUiState.Content -> rideStateHolder.navigateToWhereTo()
            is TaxiHomeUiState.Confirmed -> {
                mapController.reset()
                rideStateHolder.navigateToWhereTo()
            }
            else -> {}
        }
    }

    /** The map came to rest on [target] while a place is chosen on the map: the place there is looked up. */
    fun choosePlaceOnMapReverseGeocode(target: LatLng) {
        // Runs only while a stop is being chosen on the map. Each new camera target cancels the
        // previous lookup, so only the last target can set the pending place.
        if (rideStateHolder.selectedPlace.value == null) return
        rideStateHolder.fetchJob?.cancel()
        rideStateHolder.fetchJob = DataLoader.load(rideStatusPoller,
            viewModelScope,
            onStart = {
                rideStateHolder.isCameraMoving.value = false
                rideStateHolder.isSearching.value = true
            },
            load = { reverseGeocode(rideStateHolder, target) },
            onSuccess = { response ->
                rideStateHolder.pendingPlace.value = Place(response.title ?: "", target.longitude, target.latitude, response.token ?: "")
            },
            onComplete = { rideStateHolder.isSearching.value = false },
        )
    }

    /**
     * Takes the place under the pin for the stop being chosen: the where-to screen reads it from
     * the home entry (TaxiChooseOnMapResult) when it shows again.
     */
    fun onConfirmChooseOnMap() {
        // Needs a stop being chosen, the choosing-on-map state and a displayed place; otherwise
        // nothing is stored and the screen does not change.
        val selected = rideStateHolder.selectedPlace.value ?: return
        val state = homeUiState.value as? TaxiHomeUiState.Content ?: return
        val place = state.displayPlace ?: return
        navController.getBackStackEntry("homeRoute").set(
            key = NavigationResultKey.TaxiChooseOnMapResult.key,
            value = ChoosePlaceOnMapController.TaxiChoosePlaceOnMapResult(selected.waypointIndex, place),
        )
        rideStateHolder.navigateToWhereTo()
    }

    fun onTaxiClassClick(taxiClassId: Int) {
        mapController.selectTaxiClass(taxiClassId)
    }

    /** Requests the priced ride with the chosen class and [paymentMethodId]; a started search follows the new ride. */
    fun onRequestRideClick(paymentMethodId: String?) {
        mapController.requestRide(viewModelScope, paymentMethodId, TaxiHomeSelectionHandler(this))
    }

    /** Opens the schedule picker with the dates and times the priced route offers. */
    fun onCalendarClick() {
        // Without schedule data on the priced route there is nothing to pick from, so the picker
        // does not open. The current date and time are passed to be preselected.
        val scheduledData = mapController.taxiClassesResponse.value?.scheduledData ?: return
        val schedule = mapController.schedule.value
        navController.navigate(
            TaxiCalendarRoutes.buildTaxiCalendarRoute(
                TaxiCalendarArgs(scheduledData.dates, scheduledData.times, schedule?.date?.value, schedule?.time?.value),
                navOptions { launchSingleTop = true }
            )
        )
    }

    /** The scheduled-ride badge opens the list of scheduled rides. */
    fun onElriRelClick() {
        navController.navigate(NavigationEvent.NavigateTo("taxiElriRelRoute", navOptions { launchSingleTop = true }, null))
    }

    /**
     * While the taxi home exists (stopped included), each new ride fetcher (another ride, or none)
     * is refreshed at once, so the status is current when the screen shows again.
     */
    suspend fun observeRideUpdates() {
        // A StateFlow hands over its current fetcher first, so collecting invalidates that one at
        // once. The call does not return until its caller is cancelled.
        rideStatusFlow.collect { fetcher -> fetcher.invalidate() }
    }

    /**
     * The where-to screen hands over the stops to choose stop [TaxiWhereToGoChooseOnMapResult.waypointIndex]
     * on the map: the taxi home shows the pin (Content) over the stop's place or the rider.
     */
    fun chooseOnMap(result: TaxiWhereToGoChooseOnMapResult) {
        // The earlier choose-on-map state is cleared before the new stop is set.
        rideStateHolder.reset()
        rideStateHolder.selectedPlace.value = result
    }

    /**
     * The one-time events the UI must act on. The only case carries the location-settings intent
     * to launch before centring on the rider.
     */
    sealed class ResolutionAction {
        data class LocationSettingsPendingIntentCenterUser(val pendingIntent: PendingIntent) : ResolutionAction()
    }
}
