/*
 * Drives the rental home screen: it merges the current-ride fetch, the rental zones and the
 * rider's picks into one RentalState, and turns clicks into loads or navigation events. Clicks
 * that need the server go through DataLoader.load, which gets onStart, load, onSuccess and
 * onComplete steps. Most of those steps are helper classes handed this view model, so they read
 * and write its public flows. Navigation passes JSON arguments in routes, and camera moves travel
 * through a conflated channel. The init block loads zones and fixes dates. The result listeners
 * for the home route run only while homeUiState is collected.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.map.toLatLng
import androidx.navigation.navOptions
import app.ui.base.AvailableCarsButtonState
import app.fetch.CachedFetcher
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.onesignal.OneSignal
import com.squareup.moshi.Moshi
import app.home.compose.CameraUpdate
import homescreen.UserRentStatus
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import storage.DataLoader
import core.data.app.Localization
import app.map.MapStateHolder
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import app.taxi.ui.SetFlagTrue
import app.ui.navigation2.NavigationResultKey
import app.usecases.PaymentNavigator
import app.usecases.ReservationStateHandler
import app.preferences2.RiderAppPreferencesRepository
import rent.CurrentRideFetch
import rent.CurrentRideRefresh
import app.rent.repository.RentRepository
import app.rental.ui.AvailabilityFilterAction
import app.rental.ui.getModelDetails
import app.rental.ui.ModelDetailsAction
import app.rental.ui.PaymentMethodAction
import app.rental.ui.filterRentalNavigationResult
import app.rental.ui.NavigationEventHandler
import app.rental.ui.PaymentSelectionAction
import app.rental.ui.RentalZoneResultHandler
import app.rental.ui.NavigationResultAction
import app.rental.ui.RentalDates
import app.rental.ui.onRideEnded
import app.rental.ui.RentalZones
import app.rental.ui.handleRentalReturnRefresh
import app.rental.ui.CarCountAction
import app.extensions.launchIn
import tormevan.app.data.map.ZoneEntity
import tormevan.app.data.rent.CurrentRideResponse
import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.data.rent.Rental
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.SelectedPaymentMethod
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.user.UserRepositoryImpl
import vehiclelist.vehicleListNavigation
import app.vehicle.VehicleRepository
import app.zone.ZoneDataSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.distinctUntilChanged
import app.preferences.toDate
import endride.EndRideResult
import startride.StartRideResultSuccess
import app.ui.rentalselectlocation.SelectLocationResult
import tormevan.core.ui.screens.locationrationale.LocationRationaleResult
import tormevan.app.data.rent.ModelDetailsResponse
import app.rental.ui.AvailableCarsListAction
import app.rental.ui.BookVehicleAction
import app.rental.ui.BookVehicleResponseHandler
import app.rental.ui.DismissDialogAction
import app.rental.ui.LockVehicleAction
import app.rental.ui.LockVehicleStateAction
import app.rental.ui.ResetSelectedZoneAction
import app.rental.ui.ResetSelectedZoneAction2
import app.rental.ui.ResetSelectionAction
import app.rental.ui.ResetSelectionDialogAction
import app.rental.ui.ResetSelectionLambda
import app.rental.ui.ShowAvailableCarsAction
import app.rental.ui.StartRentalAction
import app.rental.ui.UnlockVehicleAction
import app.rental.ui.UnlockVehicleResultAction
import app.rental.ui.ZoneBadgeComparator
import app.rental.ui.OpenDirectionsLambda
import app.rental.ui.RentalLanguageChangeHandler
import app.rental.ui.endRentalClick
import app.rental.ui.handleRentalEnded
import app.rental.ui.handleStartRentalStatus
import app.rental.ui.lockVehicle
import app.rental.ui.showAvailableCars
import app.rental.ui.startRentalAtLocation
import app.rental.ui.unlockVehicle
import app.rent.repository.BookVehicleResponse
import app.vehicle.ContinueRideResponse
import addon.buildRoute as buildAddonInfoRoute
import tormevan.app.data.rent.AvailableCarsResponse
import tormevan.app.ui.screens.addoninfo.AddonInfoArgs
import tormevan.app.ui.screens.rentalcalendar.CalendarDialogArgs
import tormevan.app.ui.screens.rentalselectlocation.Location
import tormevan.app.ui.screens.rentalselectlocation.RentSelectLocationArgs
import tormevan.app.ui.screens.vehiclepricing.VehiclePricingArgs
import vehiclepricing.VehiclePricingRoute
import vehicles.VehicleStatusFetcher

/**
 * The collaborators are public so the helper classes that get this view model can reach them;
 * RentalHomeStartup uses vehicleRepository, and HomeRouteTask uses navigator and currentRide.
 */
class RentalHomeViewModel(
    val vehicleRepository: RentRepository,
    val userRepository: RiderAppPreferencesRepository,
    val locationObserver: RiderLocationObserver,
    val zoneRepository: VehicleRepository,
    val settingsRepository: RiderSettingsCache,
    @JvmField val navigator: Navigator,
    val vehicleCatalog: PaymentNavigator,
    private val jobLauncher: DataLoader,
    val accountRepository: LocalizationLoader,
    paymentRepository: UserRepositoryImpl,
    private val reservationStateHandler: ReservationStateHandler,
    val mapStateHolder: MapStateHolder,
    zonesSource: ZoneDataSource,
    savedStateHandle: SavedStateHandle
): ViewModel() {
    /**
     * Holds the five inputs of homeUiState's form branch; rentZones arrives already narrowed to
     * "ParkZone" entries.
     */
    private data class MainData(val rentZones: List<ZoneEntity>,
                                val rentalZones: RentalZones?,
                                val rentalDates: RentalDates,
                                val localization: Localization,
                                val availableCarsButtonLoading: Boolean)
    /**
     * Holds the card inputs; vehicleCardButtonLoading is fed from selectedPackage, which
     * onBookClick and onEndRentalClick set to 1 when they start.
     */
    private data class VehicleCardData(val rentalVehicleModel: RentVehicleModel?, val rental: Rental?, val addons: List<RentalState.Addon>, val vehicleCardButtonLoading: Int, val vehicle: Vehicle?)
    /**
     * The RentalHomeStartup job launched by init.
     */
    private var startupJob: Job? = null
    /** The zone reload a change of the app language starts (RentalLanguageChangeHandler). */
    @JvmField var collectJob: Job? = null
    @JvmField var pendingNavigationEvent: NavigationEvent? = null
    /**
     * The latest getModelDetails load; loadAvailableCars cancels it before starting another, so an
     * older answer cannot reach ModelDetailsAction after a newer request.
     */
    private var availableCarsJob: Job? = null
    /**
     * Starts at 0 and only ever becomes the card's loading value (see VehicleCardData).
     */
    @JvmField val selectedPackage = MutableStateFlow(0)
    @JvmField val selectedVehicle = MutableStateFlow(null as Vehicle?)
    /**
     * Read-only view of selectedVehicle, used by zoneFlow and onBookRequested.
     */
    @JvmField val selectedVehicle2 = selectedVehicle.asStateFlow()
    /**
     * The current booking, cached with a maxAge of 60000. clearRental overwrites its cache with an
     * empty response stamped 0, and HomeRouteTask invalidates it whenever the home route returns
     * to the top.
     */
    val currentRide = CachedFetcher(CurrentRideFetch(vehicleRepository, null), vehicleRepository.scope, onUnauthorized = CurrentRideRefresh(vehicleRepository, null)).apply { maxAge = 60000 }
    @JvmField val selectedVehicleModel = MutableStateFlow(null as RentVehicleModel?)
    /**
     * The zones shown for the current pick. Because of WhileSubscribed(5000) the upstream,
     * including the preselect side effect, runs only while collected, and it stops 5 s after the
     * last collector leaves; zoneFlow.value then keeps the last list, or stays empty if never
     * collected.
     */
    val zoneFlow = combine(
        zonesSource.parkingFlow().onEach { zones ->
            // A single zone is preselected as both start and end zone.
            if (zones.size == 1) {
                // rentalZones is declared below, but this only runs once zones are collected,
                // after construction has finished.
                val id = zones.first().id
                rentalZones.value = RentalZones(id, id)
            }
        },
        selectedVehicle2,
        selectedVehicleModel
    ) { zones, vehicle, vehicleModel ->
        val vehicleType = vehicle?.type
        val modelType = vehicleModel?.type
        // A chosen vehicle's type wins over the model's type; for example, a vehicle of type T
        // keeps every zone listing T, whatever the zone's own type. With neither chosen, only
        // "ParkZone" zones pass.
        when {
            vehicleType != null -> zones.filter { it.vehicleTypes.contains(vehicleType) }
            modelType != null -> zones.filter { it.vehicleTypes.contains(modelType) }
            else -> zones.filter { it.type == "ParkZone" }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
    /**
     * Null until zones are picked; the start id and end id can each still be null, and the loaders
     * require both.
     */
    val rentalZones = MutableStateFlow(null as RentalZones?)
    /**
     * ISO local date-time strings; an empty startDate means no date chosen yet.
     */
    @JvmField val rentalDates = MutableStateFlow(RentalDates())
    @JvmField val availableCarsButtonLoading = MutableStateFlow(false)
    @JvmField val currentRental = MutableStateFlow(null as Rental?)
    @JvmField val metaData = MutableStateFlow(emptyList<Addon>())
    @JvmField val selectedPaymentMethod = MutableStateFlow(null as SelectedPaymentMethod?)
    @JvmField val availableAddons = MutableStateFlow(emptySet<Int>())
    /**
     * Kept in the SavedStateHandle so it outlives process recreation; it starts at -1 and is
     * passed unchanged to the pricing sheet and to BookVehicleAction.
     */
    @OptIn(SavedStateHandleSaveableApi::class)
    var selectedPackageId: Int by savedStateHandle.saveable { mutableStateOf(-1) }
    /**
     * The ride response itself is ignored in the mapping (the "_"); its onEach keeps the selection
     * flows in step with the server, and the other three sources build the state.
     */
    val homeUiState = combine(
        currentRide.flow.filterNotNull().onEach { response ->
            if (selectedVehicle.value == null) focusVehicleOnMap(response.vehicle)
            // Copies only when a rental is already shown or the response carries one. A response
            // without a rental therefore clears a shown booking, but it leaves alone a model the
            // rider picked before booking.
            if (currentRental.value != null || response.rental != null) {
                currentRental.value = response.rental
                selectedVehicleModel.value = response.rental?.vehicleModel
                selectedVehicle.value = response.vehicle
                metaData.value = response.addons
                // Reads selectedVehicle just after it was set, so the selected add-ons become the
                // response vehicle's addonIds, or none.
                availableAddons.value = selectedVehicle.value?.addonIds?.toSet() ?: emptySet()
            }
            // An ended rental resets every selection through clearRental.
            if (response.rental?.status == "ENDED") clearRental()
        },
        combine(zoneFlow.map { zones -> zones.filter { it.type == "ParkZone" } }, rentalZones, rentalDates, accountRepository.localization(), availableCarsButtonLoading, ::MainData),
        combine(
            selectedVehicleModel,
            currentRental,
            combine(metaData, availableAddons) { addons, selectedIds ->
                addons.map { RentalState.Addon(id = it.id, selected = selectedIds.contains(it.id), title = it.title, price = it.price) }
            },
            selectedPackage,
            selectedVehicle,
            ::VehicleCardData
        ),
        selectedPaymentMethod
    ) { _, mainData, cardData, paymentMethod ->
        val rental = cardData.rental
        // Without a rental, a picked model gives a booking card and no pick gives the search form.
        if (rental == null) {
            val zones = mainData.rentalZones
            // Zone titles are looked up among park zones by the picked ids; an unknown id or
            // missing badge yields "".
            val startZone = mainData.rentZones.firstOrNull { zones != null && it.id == zones.startZoneId }
            val startZoneName = startZone?.badge?.title ?: ""
            val endZone = mainData.rentZones.firstOrNull { zones != null && it.id == zones.endZoneId }
            val endZoneName = endZone?.badge?.title ?: ""
            val dates = mainData.rentalDates
            val startDate = RentalDates.formatDate(dates.startDate, mainData.localization)
            val endDate = RentalDates.formatDate(dates.endDate, mainData.localization)
            val vehicleModel = cardData.rentalVehicleModel
            if (vehicleModel != null) {
                // "BOOK" marks a card not yet booked; the extras are joined with a bullet, so
                // ["Automatic", "5 seats"] becomes "Automatic • 5 seats".
                RentalState.VehicleCard("BOOK", startZoneName, endZoneName, startDate, endDate, vehicleModel.imageUrl, vehicleModel.name, vehicleModel.extras.joinToString(" \u2022 "), vehicleModel.price, vehicleModel.pricing, paymentMethod?.title, cardData.addons, cardData.vehicleCardButtonLoading)
            } else {
                // The button is disabled until a start date and both zone ids are set; only then
                // does the loading flag choose Loading over Enabled. The end date is not checked
                // here.
                val buttonState = if (startDate.isEmpty() || zones == null || zones.startZoneId == null || zones.endZoneId == null) AvailableCarsButtonState.Disabled
                    else if (mainData.availableCarsButtonLoading) AvailableCarsButtonState.Loading else AvailableCarsButtonState.Enabled
                RentalState.Main(startZoneName, endZoneName, startDate, endDate, buttonState, startZone?.timezoneInfo ?: "")
            }
        } else {
            // A booking shows its own pick-up and return dates and zone titles, not the form's
            // choices.
            val startDate = RentalDates.formatDate(rental.pickupDate, mainData.localization)
            val endDate = RentalDates.formatDate(rental.returnDate, mainData.localization)
            val vehicleModel = rental.vehicleModel
            val vehicle = cardData.vehicle
            // With no vehicle known, the lock button is hidden and shown as unlocked (both false).
            RentalState.VehicleCard(rental.status, rental.pickupZoneTitle ?: "", rental.returnZoneTitle ?: "", startDate, endDate, vehicleModel.imageUrl, vehicleModel.name, vehicleModel.extras.joinToString(" \u2022 "),
                pricing = vehicleModel.pricing,
                addons = cardData.addons,
                vehicleCardButtonLoading = cardData.vehicleCardButtonLoading,
                vehicleNr = vehicle?.name,
                allowLock = vehicle?.allowPause ?: false,
                locked = vehicle?.isPaused ?: false)
        }
    }.onStart {
        // Observe the results that other screens deliver to the home route.
        CoroutineScope(coroutineContext).launch {
            // The scope uses the collecting coroutine's context, so these listeners are children
            // of the collection: they stop with the upstream when sharing stops and start again on
            // the next subscription. Each call waits for one result key on the "homeRoute" entry.
            navigator.getBackStackEntry("homeRoute").launchIn(NavigationResultKey.RentalCalendarResult, this, NavigationResultAction(this@RentalHomeViewModel, null))
            navigator.getBackStackEntry("homeRoute").launchIn(NavigationResultKey.EndRideNavigationResult, this) { result, _ -> filterRentalNavigationResult(result as EndRideResult) }
            navigator.getBackStackEntry("homeRoute").launchIn(NavigationResultKey.StartRideNavigationResultSuccess, this) { result, _ -> handleRentalReturnRefresh(result as StartRideResultSuccess) }
            navigator.getBackStackEntry("homeRoute").launchIn(NavigationResultKey.AddonInfoNavigationCheckChangeResult, this, AvailabilityFilterAction(this@RentalHomeViewModel, this, null))
            navigator.getBackStackEntry("homeRoute").launchIn(NavigationResultKey.CarListNavigationResult, this, PaymentMethodAction(this@RentalHomeViewModel, null))
            val selectLocationHandle = navigator.getBackStackEntry("homeRoute")
            selectLocationHandle.launchIn(NavigationResultKey.RentSelectLocationNavigationResult, this) { result, _ -> RentalZoneResultHandler(this@RentalHomeViewModel).handle(result as SelectLocationResult) }
            val resultHandle = navigator.getBackStackEntry("homeRoute")
            resultHandle.launchIn(NavigationResultKey.LocationRationaleNavigationResult, this) { result, _ -> NavigationEventHandler(this@RentalHomeViewModel).handle(result as LocationRationaleResult) }
            resultHandle.launchIn(NavigationResultKey.SelectedPaymentMethodResult, this, PaymentSelectionAction(this@RentalHomeViewModel, null))
            resultHandle.launchIn(NavigationResultKey.VehiclePricingResult, this, CarCountAction(this@RentalHomeViewModel, null))
            // HomeRouteTask lives in the same scope, so it refetches the ride only while the state
            // is observed.
            launch(block = HomeRouteTask(this@RentalHomeViewModel, null))
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), RentalState.Loading)
    /**
     * Conflated, so trySend never suspends or fails for lack of room. If the map is not
     * collecting, only the newest camera move is kept, and receiveAsFlow hands each move to one
     * collector.
     */
    private val eventChannel = Channel<CameraUpdate>(Channel.CONFLATED)
    val paymentEventFlow = eventChannel.receiveAsFlow()
    /**
     * Only changes in the four listed fields re-emit. Document verification required gives Blocked
     * before the verified check; otherwise an unverified rider gives Restricted with the debt, or
     * 0 when it is null; a verified rider gives null.
     */
    val paymentStatusFlow = paymentRepository.user.filterNotNull()
        .distinctUntilChangedBy { listOf(it.isDocumentVerificationRequired, it.isVerified, it.debt, it.totalAmountInfo) }
        .map { user ->
            if (user.isDocumentVerificationRequired) UserRentStatus.Blocked
            else if (!user.isVerified) UserRentStatus.Restricted(user.debt ?: 0, user.totalAmountInfo)
            else null
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    init {
        // Reports a "rent" outcome to OneSignal each time the view model is created.
        OneSignal.sendOutcome("rent")
        viewModelScope.launch {
            startupJob?.cancel()
            // Keeps the handle so any earlier startup run is cancelled before a new one starts.
            startupJob = launch(block = RentalHomeStartup(this@RentalHomeViewModel, null))
        }
        // The zones follow the app language: a new language loads them again.
        viewModelScope.launch { RentalLanguageChangeHandler(this@RentalHomeViewModel).handle(this) }
    }

    /**
     * Loads the picked model's details for the current zones and dates on the caller's scope. It
     * does nothing unless both zone ids, a start date and a model are set.
     */
    fun loadAvailableCars(scope: CoroutineScope) {
        val zones = rentalZones.value
        val dates = rentalDates.value
        val modelId = selectedVehicleModel.value?.id
        if (zones != null && zones.startZoneId != null && zones.endZoneId != null && dates.startDate.isNotEmpty() && modelId != null) {
            availableCarsJob?.cancel()
            // ModelDetailsAction is cast to the suspend function type that onSuccess expects.
            availableCarsJob = DataLoader.load(jobLauncher, scope, load = { getModelDetails(zones, dates, modelId) }, onSuccess = ModelDetailsAction(this, null) as suspend (ModelDetailsResponse) -> Unit)
        }
    }

    /**
     * Resets the ride cache and every selection flow, so homeUiState falls back to the search
     * form, and then runs onRideEnded on the view model scope.
     */
    internal fun clearRental() {
        currentRide.state.value = CachedFetcher.Cache(0L, CurrentRideResponse())
        rentalZones.value = null
        availableAddons.value = emptySet()
        selectedVehicle.value = null
        metaData.value = emptyList()
        currentRental.value = null
        selectedVehicleModel.value = null
        viewModelScope.launch { onRideEnded() }
    }

    /**
     * "Show available cars": asks for the cars free between the chosen zones for the chosen dates
     * and opens the car list with them; the button shows progress meanwhile.
     */
    fun onShowAvailableCarsClick() {
        val zones = rentalZones.value
        val dates = rentalDates.value
        // The same guard as the Disabled button state, so a click while the button is disabled
        // does nothing.
        if (zones == null || zones.startZoneId == null || zones.endZoneId == null || dates.startDate.isEmpty()) return
        DataLoader.load(
            jobLauncher, viewModelScope,
            onStart = ShowAvailableCarsAction(this, null) as suspend () -> Unit,
            load = { showAvailableCars(zones, dates) },
            onSuccess = AvailableCarsListAction(this, zones, dates, null) as suspend (AvailableCarsResponse) -> Unit,
            onComplete = DismissDialogAction(this),
        )
    }

    /** Opens the rental zone list to pick the pick-up ([pickup]) or the return zone. */
    fun onLocationClick(pickup: Boolean) {
        // Only park zones with a badge are offered, in ZoneBadgeComparator order; the badge "!!"
        // holds because the filter has already checked it.
        val zones = zoneFlow.value.filter { it.type == "ParkZone" && it.badge != null }
            .sortedWith(ZoneBadgeComparator<ZoneEntity>())
            .map { Location(it.id, it.badge!!.title) }
        val json = Moshi.Builder().build().adapter(RentSelectLocationArgs::class.java).toJson(RentSelectLocationArgs(pickup, zones))
        // "%" is escaped before "+", because doing "+" first would leave "%2B" for the "%" step to
        // turn into "%252B". After URLEncoder, a "+" in the JSON ends up as "%252B" and a space as
        // "+".
        val route = "rentSelectLocationRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"))
        navigator.sendEvent(NavigationEvent.NavigateTo(route, navOptions(SetFlagTrue), null))
    }

    /**
     * Opens the pick-up and return date dialog on the chosen dates; dates not set yet (the start-up
     * has not filled them) or past are moved to the next slot first, as the dialog reads both.
     */
    fun onDateClick() {
        // Launched because the date correction suspends on preferences and settings; the dialog
        // opens only after rentalDates holds the corrected values.
        viewModelScope.launch {
            updateRentalDateIfNecessary()
            val dates = rentalDates.value
            val json = Moshi.Builder().build().adapter(CalendarDialogArgs::class.java).toJson(CalendarDialogArgs(dates.startDate, dates.endDate))
            val route = "calendarRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"))
            navigator.sendEvent(NavigationEvent.NavigateTo(route, navOptions(SetFlagTrue), null))
        }
    }

    /** Opens the chosen model's pricing with its packages (the sheet whose packages tab picks one). */
    fun onPricingClick() {
        // Zones are optional here; missing zone ids go to the pricing sheet as null.
        val zones = rentalZones.value
        val dates = rentalDates.value
        val model = selectedVehicleModel.value ?: return
        navigator.sendEvent(VehiclePricingRoute.buildRoute(VehiclePricingArgs(
            vehicleModelId = model.id,
            pickupLocation = zones?.startZoneId,
            returnLocation = zones?.endZoneId,
            pickupDate = dates.startDate,
            returnDate = dates.endDate,
            selectedPackageId = selectedPackageId,
        )))
    }

    /** Opens an add-on's info sheet, where it can be switched on or off for the booking. */
    fun onAddonClick(addonId: Int) {
        // Does nothing for an id not among the ride's add-ons or when no model is picked. The last
        // argument is true only while nothing is booked yet.
        val addon = metaData.value.firstOrNull { it.id == addonId } ?: return
        val modelId = selectedVehicleModel.value?.id ?: return
        navigator.sendEvent(buildAddonInfoRoute(AddonInfoArgs(addon, availableAddons.value.contains(addonId), modelId, currentRental.value == null)))
    }

    /** Lets the rider pick another payment method for the booking. */
    fun onPaymentMethodClick() {
        vehicleCatalog.navigateToPaymentMethod("RENTAL", null, null, null)
    }

    /** Books the chosen model for the chosen zones and dates, with the chosen add-ons and package. */
    fun onBookClick() {
        // Needs a zone pick and a model; unlike the other loaders, it does not check the
        // individual zone ids or the dates.
        val zones = rentalZones.value ?: return
        val dates = rentalDates.value
        if (selectedVehicleModel.value == null) return
        DataLoader.load(
            jobLauncher, viewModelScope,
            onStart = { selectedPackage.value = 1 },
            load = BookVehicleAction(this, zones, dates, selectedPackageId),
            onSuccess = { response -> BookVehicleResponseHandler(this).handle(response as BookVehicleResponse?) },
            onComplete = ResetSelectionDialogAction(this),
        )
    }

    /** Opens the cancel-booking dialog for the current booking. */
    fun onCancelBookingClick() {
        navigator.sendEvent(NavigationEvent.NavigateTo("cancelBookingRoute", navOptions(SetFlagTrue), null))
    }

    /**
     * Starts the booked car: the car's status is checked from where the rider is, then the
     * start-ride screen opens (or the dialog, wallet or verification the answer asks for).
     */
    fun onStartRentalClick() {
        // Needs a booking. The last location may be null and is passed on as is; the language code
        // comes from the first preferences value, and a missing payment method becomes "".
        if (currentRental.value == null) return
        val location = locationObserver.lastLocation.value
        DataLoader.load(
            jobLauncher, viewModelScope,
            onStart = StartRentalAction(this, null) as suspend () -> Unit,
            load = { startRentalAtLocation(location, userRepository.getPreferences().first().appLanguageCode) },
            onSuccess = { status -> handleStartRentalStatus(status, selectedPaymentMethod.value?.paymentMethodId ?: "") },
            onError = { error -> handleRentalEnded(error) },
            onComplete = ResetSelectionAction(this),
        )
    }

    /** Locks the car during the rental (the ride is paused). */
    fun lockVehicle() {
        // Needs a selected vehicle; without one the click is ignored.
        val vehicleId = selectedVehicle.value?.id ?: return
        DataLoader.load(
            jobLauncher, viewModelScope,
            onStart = LockVehicleAction(this, null) as suspend () -> Unit,
            load = { lockVehicle(vehicleId) },
            onSuccess = LockVehicleStateAction(this, null) as suspend (Unit) -> Unit,
            onComplete = ResetSelectedZoneAction(this),
        )
    }

    /** Unlocks the car again (the ride continues). */
    fun unlockVehicle() {
        // Needs a selected vehicle, as lockVehicle does.
        val vehicleId = selectedVehicle.value?.id ?: return
        DataLoader.load(
            jobLauncher, viewModelScope,
            onStart = UnlockVehicleAction(this, null) as suspend () -> Unit,
            load = { unlockVehicle(vehicleId) },
            onSuccess = UnlockVehicleResultAction(this, null) as suspend (ContinueRideResponse) -> Unit,
            onComplete = ResetSelectedZoneAction2(this),
        )
    }

    /** Shows the way to the booked car in a maps app (a geo: link at the car's position). */
    fun onDirectionsClick() {
        navigator.sendEvent(NavigationEvent.StartActivity(OpenDirectionsLambda(this)))
    }

    /** Asks whether the rental can end where the car is, then opens the end-ride screen. */
    fun onEndRentalClick() {
        // Falls back to the booking's vehicleId when no vehicle is selected, and does nothing when
        // neither is known.
        val vehicleId = selectedVehicle.value?.id ?: currentRental.value?.vehicleId ?: return
        val location = locationObserver.lastLocation.value
        DataLoader.load(
            jobLauncher, viewModelScope,
            onStart = { selectedPackage.value = 1 },
            load = { CachedFetcher(VehicleStatusFetcher(zoneRepository, vehicleId, location?.longitude, location?.latitude), zoneRepository.getDispatcher(), onUnauthorized = { vehicleRepository.cacheCleaner.clear() }).flow.first() },
            onSuccess = { result -> endRentalClick(result) },
            onComplete = ResetSelectionLambda(this),
        )
    }

    /**
     * Frames the map on the badge points of every park zone. An empty list returns early, because
     * LatLngBounds.Builder.build() throws when no point was included.
     */
    fun zoomToParkZones() {
        val parkZones = zoneFlow.value.filter { it.type == "ParkZone" && it.badge != null }
        if (parkZones.isEmpty()) return
        val boundsBuilder = LatLngBounds.builder()
        parkZones.forEach {
            val coordinates = it.badge!!.coordinates
            boundsBuilder.include(LatLng(coordinates.latitude, coordinates.longitude))
        }
        eventChannel.trySend(CameraUpdate.AnimateCameraLatLngBounds(boundsBuilder.build()))
    }
    /**
     * Without a known rider position, the park zones are framed instead.
     */
    fun zoomToUserLocation() {
        val obj = locationObserver.lastLocation.value
        if (obj == null)
        {
            zoomToParkZones()
            return
        }
        eventChannel.trySend(CameraUpdate.AnimateCamera(obj))
    }
    fun openZoneInfo(zone: ZoneEntity) {
        // The zone's fields go into the route as JSON, escaped the same way as in onLocationClick.
        val json = Moshi.Builder().build().adapter(ZoneInfoArgs::class.java).toJson(ZoneInfoArgs(workHours = zone.workHours, id = zone.primaryKey, type = zone.type, timezone = zone.timezone, data = zone.data))
        val route = "zoneInfoRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8"))
        navigator.sendEvent(NavigationEvent.NavigateTo(route, navOptions(SetFlagTrue), null))
    }
    /**
     * The selected vehicle is framed when possible. Otherwise shouldZoom moves the camera to the
     * rider, or else shouldShowVehicleList opens the vehicle list; with both flags false nothing
     * happens.
     */
    fun onBookRequested(shouldZoom: Boolean, shouldShowVehicleList: Boolean) {
        val vehicle = selectedVehicle2.value
        if (!focusVehicleOnMap(vehicle)) {
            if (!shouldZoom) {
                if (shouldShowVehicleList) navigator.sendEvent(vehicleListNavigation())
            }
            else zoomToUserLocation()
        }
    }
    /**
     * Keeps a start date that is set and not in the past. Otherwise it sets the next slot from the
     * preferences clock in the system zone, and the end date follows after
     * rentalCalendarMinMinutes.
     */
    suspend fun updateRentalDateIfNecessary() {
        val dates = rentalDates.value
        val now = userRepository.getPreferences().first().toDate().atZone(ZoneId.systemDefault())
        if (dates.startDate.isNotEmpty() && !LocalDateTime.parse(dates.startDate).isBefore(now.toLocalDateTime())) return
        val settings = settingsRepository.settings().filterNotNull().first()
        val step = settings.rentalCalendarTimeFrameMinutes
        // Whole slots per day; for example, a step of 15 gives 96 and a step of 7 gives 205.
        val slotsPerDay = 1440 / step
        // Start at the next slot of the configured step, moving to the next day when past the last one.
        var slot = (now.hour * 60 + now.minute) / step + 1
        var day = now
        // This matters only for steps that do not divide 1440: at 23:59 with a step of 7, slot 206
        // exceeds 205, so the start becomes the next day's 00:00 instead of 00:02.
        if (slot > slotsPerDay) {
            day = day.plusDays(1L)
            slot = 0
        }
        val start = day.truncatedTo(ChronoUnit.DAYS).plusMinutes((slot * step).toLong())
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        rentalDates.value = RentalDates(start.format(formatter), start.plusMinutes(settings.rentalCalendarMinMinutes.toLong()).format(formatter))
    }
    /**
     * Returns true only when a camera move was sent. A null vehicle, one in an active ride, or one
     * at exactly 0,0 is left alone and gives false.
     */
    fun focusVehicleOnMap(vehicle: Vehicle?): Boolean {
        if (vehicle != null && !vehicle.isActiveRide) {
            val coordinates = vehicle.coordinates
            if (coordinates.longitude != 0.0 || coordinates.latitude != 0.0) {
                val obj = locationObserver.lastLocation.value
                // Without a fresh rider position, the camera centres on the car alone; otherwise
                // it frames both the car and the rider.
                if (obj == null || !locationObserver.freshLocation.value) {
                    eventChannel.trySend(CameraUpdate.AnimateCamera(coordinates.toLocation()))
                    return true
                }
                val boundsBuilder = LatLngBounds.builder()
                    .include(coordinates.toLatLng())
                    .include(obj.toLatLng())
                eventChannel.trySend(CameraUpdate.AnimateCameraLatLngBounds(boundsBuilder.build()))
                return true
            }
        }
        return false
    }
}

/**
 * Started once when the rental home is created: loads the rental zones into the zone table (which
 * the zone list observes), then moves a past or missing start date to the next free slot.
 */
private class RentalHomeStartup(
    private val viewModel: RentalHomeViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The date step starts only after refreshZones returns, and an exception from refreshZones
     * ends the run before any date is corrected.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.vehicleRepository.refreshZones()
        viewModel.updateRentalDateIfNecessary()
    }
}

/**
 * Runs while the rental home state is observed: each time the home route becomes the visible top
 * entry again (a screen above it closed), the current booking is fetched again.
 */
private class HomeRouteTask(
    private val viewModel: RentalHomeViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null or empty entry list counts as "not on top". distinctUntilChanged means only a
        // change to the home route being on top invalidates the ride, not every change to the
        // entry list.
        viewModel.navigator.visibleEntries
            .map { entries -> entries?.lastOrNull()?.destination?.route == "homeRoute" }
            .distinctUntilChanged()
            .collect { homeOnTop -> if (homeOnTop) viewModel.currentRide.invalidate() }
    }
}
