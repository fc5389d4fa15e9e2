package tormevan.app.ui.screens.home.sharing

import android.location.Location
import androidx.lifecycle.ViewModel
import apierror.DialogArgsFactory
import endride.EndRideResult
import endride.EndRideRouteBuilder
import app.fetch.CachedFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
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
    val navigator: Navigator,
    val actionRunner: DataLoader,
    val locationObserver: RiderLocationObserver,
    val vehicleRepository: VehicleRepository,
    val sharingTracker: PaymentNavigator,
    val sharingPreferences: IdVerificationGuard,
    val networkMonitor: VehicleStatusHandler,
    val featureFlags: RiderSettingsCache
) : ViewModel() {
    private val fetchingFlag = MutableStateFlow(false)
    private val fetchingState: StateFlow<Boolean> = fetchingFlag.asStateFlow()
    private val navigatingFlag = MutableStateFlow(false)
    private val navigatingState: StateFlow<Boolean> = navigatingFlag.asStateFlow()
    private val endRideInProgressFlag = MutableStateFlow(false)
    private val endRideInProgressState: StateFlow<Boolean> = endRideInProgressFlag.asStateFlow()
    private val locatingFlag = MutableStateFlow(false)
    private val locatingState: StateFlow<Boolean> = locatingFlag.asStateFlow()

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
        actionRunner.load(
            scope = scope,
            onStart = {
                endRideInProgressFlag.value = true
            },
            action = { result ->
                when (result.action) {
                    "RIDE_ENDED" -> {
                        navigator.setResult(
                            resultValue = EndRideResult(vehicleId, "SHARING"),
                            keyToSet = "EndRideNavigationResult",
                            currentRoute = "homeRoute"
                        )
                        // The result is set before the dialog event is sent. A null message sets
                        // the result and shows no dialog.
                        result.message?.let { message ->
                            navigator.sendEvent(
                                DialogArgsFactory.create(
                                    baseArgs = DialogArgs(message = message)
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
                                id = vehicle.id,
                                groupCategory = "SHARING",
                                name = vehicle.name,
                                cydeZoTexts = result.cydeZoTexts
                            )
                            // In a paid zone the arguments are only published, and the screen
                            // decides what to do next. Otherwise the end-ride route is sent
                            // straight to the navigator.
                            if (result.paidZone == true) {
                                endRideArgsFlag.value = endRideArgs
                            } else {
                                navigator.sendEvent(EndRideRouteBuilder.buildEndRideRoute(endRideArgs))
                                // The 100 ms pause keeps the loading flag set for a moment after
                                // the navigation event, because onFinally clears it only after
                                // this block returns.
                                delay(100)
                            }
                        } else {
                            navigator.sendEvent(
                                DialogArgsFactory.create(
                                    baseArgs = DialogArgs(message = result.message.orEmpty())
                                )
                            )
                        }
                    }
                }
            },
            fetch = {
                CachedFetcher(
                    dataSource = VehicleStatusFetcher(vehicleRepository, vehicleId, lastLocation?.longitude, lastLocation?.latitude),
                    dispatcher = vehicleRepository.getDispatcher(),
                    baseRetryCondition = RefreshOnUnauthorized(vehicleRepository)
                ).getFlow().first()
            },
            onFinally = {
                endRideInProgressFlag.value = false
            }
        )
    }
}
