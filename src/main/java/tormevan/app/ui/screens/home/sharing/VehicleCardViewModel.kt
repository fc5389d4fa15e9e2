package tormevan.app.ui.screens.home.sharing

import android.location.Location
import androidx.lifecycle.ViewModel
import apierror.dialog.ApiErrorNavigation
import apierror.dialog.DialogEvent
import kotlinx.coroutines.flow.map
import endride.EndRideResult
import endride.buildEndRideRoute
import app.fetch.CachedFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import app.cancelreservation.ui.buildCancelReservationRoute
import app.home.compose.VehiclePauseStateUpdatedResult
import app.sharing.coroutines.ClearFlagAction
import app.sharing.coroutines.HideActionCallback
import app.sharing.coroutines.OpenAddonInfoAction
import app.sharing.coroutines.OpenPricingAction
import app.sharing.coroutines.OpenSupportAction
import app.sharing.coroutines.ReservationCanceledAction
import app.sharing.coroutines.pauseRide
import app.sharing.coroutines.startRideClickCoroutine
import app.ui.navigation.NavigationEvent
import idverification.createIdVerificationRequiredRoute
import insufficientfunds.buildInsufficientFundsRoute
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.ContinueRideResponseError
import tormevan.app.data.vehicle.ContinueRideResponseSuccess
import tormevan.app.data.vehicle.ReserveVehicleResponse
import tormevan.app.data.vehicle.Vehicle
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredArgs
import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs
import tormevan.app.ui.screens.wallet.WalletArgs
import wallet.createWalletRoute
import storage.DataLoader
import app.ui.navigation.Navigator
import app.data.rider.RiderSettingsCache
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.endride.EndRideArgs
import tormevan.core.ui.screens.apierror.DialogArgs
import app.usecases.IdVerificationGuard
import app.usecases.PaymentNavigator
import app.usecases.VehicleStatusHandler
import vehicles.RefreshOnUnauthorized
import app.vehicle.VehicleRepository
import vehicles.VehicleStatusFetcher

class VehicleCardViewModel(
    @JvmField val navigator: Navigator,
    val actionRunner: DataLoader,
    val locationObserver: RiderLocationObserver,
    val vehicleRepository: VehicleRepository,
    val sharingTracker: PaymentNavigator,
    val sharingPreferences: IdVerificationGuard,
    val networkMonitor: VehicleStatusHandler,
    val featureFlags: RiderSettingsCache
) : ViewModel() {
    @JvmField val fetchingFlag = MutableStateFlow(false)
    private val fetchingState: StateFlow<Boolean> = fetchingFlag.asStateFlow()
    val navigatingFlag = MutableStateFlow(false)
    private val navigatingState: StateFlow<Boolean> = navigatingFlag.asStateFlow()
    private val endRideInProgressFlag = MutableStateFlow(false)
    private val endRideInProgressState: StateFlow<Boolean> = endRideInProgressFlag.asStateFlow()
    @JvmField val locatingFlag = MutableStateFlow(false)
    val locatingState: StateFlow<Boolean> = locatingFlag.asStateFlow()

    /**
     * The screen counts as loading while any of the four flags is true. It stops only once all
     * four are false.
     */
    val loading: Flow<Boolean> = combine(
        fetchingState,
        navigatingState,
        endRideInProgressState,
        locatingState
    ) { fetching, navigating, endingRide, locating ->
        fetching || navigating || endingRide || locating
    }

    /**
     * A null value means there is no pending paid-zone prompt.
     */
    private val endRideArgsFlag = MutableStateFlow<EndRideArgs?>(null)
    val endRideArgsState: StateFlow<EndRideArgs?> = endRideArgsFlag.asStateFlow()

    /**
     * Only the button's scope is used for the request, so the ride-ending call runs in whatever
     * scope the screen passes in rather than the view model's own.
     */
    fun onEndRideButtonClick(scope: CoroutineScope, vehicleId: Int) {
        // The location is read once, when the button is clicked; a fix arriving while the request
        // is in flight is not sent. With no fix yet, longitude and latitude go as null.
        val lastLocation = locationObserver.lastLocation.value
        DataLoader.load(actionRunner,
            scope = scope,
            onStart = {
                endRideInProgressFlag.value = true
            },
            onSuccess = { result ->
                when (result.action) {
                    "RIDE_ENDED" -> {
                        navigator.setResult(
                            value = EndRideResult(vehicleId, "SHARING"),
                            key = "EndRideNavigationResult",
                            route = "homeRoute"
                        )
                        // The result is set before the dialog event is sent. A null message sets
                        // the result and shows no dialog.
                        result.message?.let { message ->
                            navigator.sendEvent(
                                ApiErrorNavigation.`buildApiErrorDestination$default`(
                                    DialogArgs(message = message), null, false, 6
                                )
                            )
                        }
                    }

                    else -> {
                        val vehicle = result.vehicle
                        // An unavailable vehicle, a missing vehicle or a null flag all end in the
                        // error dialog below. With a null message, that dialog shows an empty
                        // text.
                        if (result.isAvailable == true && vehicle != null) {
                            val endRideArgs = EndRideArgs(
                                vehicleId = vehicle.id,
                                controlFlow = "SHARING",
                                title = vehicle.name,
                                cydeZoTexts = result.cydeZoTexts
                            )
                            // In a paid zone the arguments are only published, and the screen
                            // decides what to do next. Otherwise the end-ride route is sent
                            // straight to the navigator.
                            if (result.paidZone == true) {
                                endRideArgsFlag.value = endRideArgs
                            } else {
                                navigator.sendEvent(buildEndRideRoute(endRideArgs))
                                // The 100 ms pause keeps the loading flag set for a moment after
                                // the navigation event, because onFinally clears it only after
                                // this block returns.
                                delay(100)
                            }
                        } else {
                            navigator.sendEvent(
                                ApiErrorNavigation.`buildApiErrorDestination$default`(
                                    DialogArgs(message = result.message.orEmpty()), null, false, 6
                                )
                            )
                        }
                    }
                }
            },
            load = {
                CachedFetcher(
                    fetcher = VehicleStatusFetcher(vehicleRepository, vehicleId, lastLocation?.longitude, lastLocation?.latitude),
                    dispatcher = vehicleRepository.getDispatcher(),
                    onUnauthorized = RefreshOnUnauthorized(vehicleRepository)
                ).flow.first()
            },
            onComplete = {
                endRideInProgressFlag.value = false
            }
        )
    }

    /** The reserve button is busy while a reservation (or its cancel) is sent. */
    val isReserving: StateFlow<Boolean> get() = fetchingState

    /** The start button is busy while the vehicle is checked before the start-ride screen. */
    val isStartingRide: StateFlow<Boolean> get() = navigatingState

    val isEndingRide: StateFlow<Boolean> get() = endRideInProgressState

    /** The lock button is busy while a pause or continue is sent. */
    val isLockLoading: StateFlow<Boolean> get() = locatingState

    fun endRide(scope: CoroutineScope, vehicleId: Int) = onEndRideButtonClick(scope, vehicleId)

    /**
     * The card's reserve button: reserves the vehicle at the rider's position; the repository then
     * shows the reservation in the header. A refusal sends the rider where the answer says
     * (payment method, ID verification, wallet) or shows its message.
     */
    fun reserveVehicle(scope: CoroutineScope, vehicleId: Int) {
        val location = locationObserver.lastLocation.value
        DataLoader.load(actionRunner,
            scope = scope,
            onStart = { fetchingFlag.value = true },
            load = { vehicleRepository.reserveVehicle(vehicleId, location?.latitude, location?.longitude) },
            onSuccess = { response -> onReserveResponse(response) },
            onComplete = ClearFlagAction(this),
        )
    }

    private fun onReserveResponse(response: ReserveVehicleResponse) {
        val message = response.message
        when {
            response.actionOpenPaymentMethod -> sharingTracker.navigateToPaymentMethod("SHARING", message, null, null)
            response.actionDocumentVerificationRequired == true ->
                navigator.sendEvent(createIdVerificationRequiredRoute(IdVerificationRequiredArgs(response.userVerificationId)))
            response.actionOpenWallet || response.actionSaveCard -> {
                if (!message.isNullOrEmpty()) {
                    navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = message), null, false, 6))
                }
                navigator.sendEvent(createWalletRoute(WalletArgs("SHARING", response.actionSaveCard, true)))
            }
            response.leftReservationSeconds == null && !message.isNullOrEmpty() ->
                navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = message), null, false, 6))
        }
    }

    /** Asks the rider to confirm the cancel; the dialog closes itself when the reservation runs out. */
    fun onCancelReservationClick() {
        val reservation = vehicleRepository.reservationState.value ?: return
        navigator.sendEvent(buildCancelReservationRoute(CancelReservationArgs(SystemClock.elapsedRealtime() + reservation.remainingMillis())))
    }

    /** The rider confirmed the cancel dialog: the reservation is cancelled and home told. */
    fun onReservationCancelled(): Boolean {
        DataLoader.load(actionRunner,
            scope = viewModelScope,
            onStart = { fetchingFlag.value = true },
            load = { vehicleRepository.cancelReservation() },
            onComplete = ReservationCanceledAction(this),
        )
        return true
    }

    /**
     * The card's start button: checks the vehicle again before the start-ride screen (payment method, verification, wallet,
     * availability), then opens the scanner first when the fleet asks for a scan, else the
     * start-ride screen.
     */
    fun startRide(vehicle: Vehicle, paymentMethodId: String? = null, addonIds: List<Int> = emptyList()) {
        val location = locationObserver.lastLocation.value
        DataLoader.load(actionRunner,
            scope = viewModelScope,
            onStart = { navigatingFlag.value = true },
            load = { vehicleRepository.getVehicleStatus(vehicle.id, null, location?.longitude, location?.latitude, null) },
            onSuccess = { response -> startRideClickCoroutine(this, paymentMethodId, addonIds, response) },
            onComplete = { navigatingFlag.value = false },
        )
    }

    /** Pauses the ride on [vehicleId] (the vehicle locks); home shows it as paused. */
    fun lockVehicle(vehicleId: Int) {
        DataLoader.load(actionRunner,
            scope = viewModelScope,
            onStart = { locatingFlag.value = true },
            load = { pauseRide(this, vehicleId) },
            onSuccess = { navigator.setResult(VehiclePauseStateUpdatedResult(vehicleId, true), "VehiclePauseStateUpdatedResult", "homeRoute") },
            onComplete = HideActionCallback(this),
        )
    }

    /**
     * Continues the paused ride on [vehicleId]. A refusal for lack of funds opens the top-up
     * screen; any other refusal shows its message.
     */
    fun unlockVehicle(vehicleId: Int) {
        DataLoader.load(actionRunner,
            scope = viewModelScope,
            onStart = { locatingFlag.value = true },
            load = { vehicleRepository.continueRide(vehicleId) },
            onSuccess = { response ->
                if (response is ContinueRideResponseSuccess) {
                    navigator.setResult(VehiclePauseStateUpdatedResult(vehicleId, false), "VehiclePauseStateUpdatedResult", "homeRoute")
                } else if (response is ContinueRideResponseError) {
                    if (response.actionInsufficientFunds) {
                        navigator.navigate(buildInsufficientFundsRoute(InsufficientFundsArgs(response.paymentMethodFlow, "SHARING", response.insufficientFundsAmount)))
                    } else if (!response.message.isNullOrEmpty()) {
                        navigator.navigate(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = response.message), null, false, 6))
                    }
                }
            },
            onComplete = HideActionCallback(this),
        )
    }

    /**
     * The paid-parking warning's answer: confirmed, the ride goes on to the end-ride screen with the
     * arguments the check gave; dismissed, the ride continues. Either way the warning closes.
     */
    fun onPaidParkingWarningResult(result: DialogEvent) {
        val args = endRideArgsFlag.value ?: return
        endRideArgsFlag.value = null
        if (result is DialogEvent.PositiveButtonClick) {
            navigator.sendEvent(buildEndRideRoute(args))
        }
    }

    /** The group ride's chips switch vehicles only while no card action is running. */
    val groupRideSwitchEnabled: Flow<Boolean> = loading.map { !it }

    /** The vehicle's support (the card's pricing row): support opened about this vehicle. */
    fun showVehicleInfo(vehicle: Vehicle) {
        OpenSupportAction(this, vehicle).invoke()
    }

    /** The manual lock's info on the ride card: shown in a dialog. */
    fun onManualLockInfoClick(info: String?) {
        if (info.isNullOrEmpty()) return
        navigator.sendEvent(ApiErrorNavigation.`buildApiErrorDestination$default`(DialogArgs(message = info), null, false, 6))
    }

    /** The reservation screen's answer reached home: the reserve button is free again. */
    fun onReservationResult(): Boolean {
        fetchingFlag.value = false
        return true
    }

    /** Opens the vehicle's pricing sheet. */
    fun showPricingDetails(vehicle: Vehicle) {
        OpenPricingAction(this, vehicle).invoke()
    }

    /**
     * An add-on row: opens the add-on's sheet, where the rider checks or unchecks it (the answer
     * goes back to home). During a ride the add-ons are fixed, so the sheet only shows details.
     */
    fun toggleAddonSelection(addon: Addon, isSelected: Boolean, vehicle: Vehicle, enableInitialAddons: Boolean) {
        OpenAddonInfoAction(this, addon, isSelected, vehicle, enableInitialAddons).invoke()
    }
}
