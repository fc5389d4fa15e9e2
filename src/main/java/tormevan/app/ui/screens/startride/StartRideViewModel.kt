/*
 * Drives the start-ride screen. It decodes StartRideArgs from saved state, exposes the vehicle's
 * "START" tutorial steps as a StateFlow, and starts a ride through VehicleRepository while raising
 * a loading flag. The tutorial is fetched only while collected and stays shared for five seconds
 * after the last subscriber leaves. A failed fetch falls back to ShortTutorial() rather than an
 * error state. On creation, the SHARING and RENTAL flows each report a OneSignal outcome, while
 * other controlFlow values report none. Support and back clicks only send navigation events.
 */
package tormevan.app.ui.screens.startride

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.rider.LocalizationLoader
import storage.DataLoader
import bu.TutorialRepository
import app.ui.navigation.Navigator
import app.usecases.PaymentNavigator
import app.vehicle.VehicleRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.navigation.support.SupportRouteBuilder
import app.ui.navigation.NavigationEvent
import startride.ClearStartRideLoading
import startride.StartRideClickContinuation
import tormevan.app.data.tutorial.ShortTutorial
import tormevan.app.ui.screens.support.SupportArgs
import kotlinx.coroutines.flow.stateIn
import tormevan.app.location.RiderLocationObserver
import java.net.URLDecoder

class StartRideViewModel(
    savedStateHandle: SavedStateHandle,
    tutorialFetcher: TutorialRepository,
    val locationObserver: RiderLocationObserver,
    val tripRepository: VehicleRepository,
    val dispatcher: Navigator,
    val sessionStore: LocalizationLoader,
    val rideStore: DataLoader,
    val pricing: PaymentNavigator,
) : ViewModel() {


    /**
     * This must be declared before uiState and init, because both read it and Kotlin runs
     * initializers in declaration order.
     */
    val args : StartRideArgs =  Moshi.Builder().build().adapter(StartRideArgs::class.java).fromJson(URLDecoder.decode(savedStateHandle["argumentPlaceholder"] ?: throw Throwable("argumentPlaceholder not set"), "utf-8"))!!

    /**
     * After the 5 s timeout, a new collector re-runs the fetch. Because errors are replaced before
     * map, the state only ever moves from Loading to Success.
     */
    val uiState = tutorialFetcher
            .let { fetcher -> flow { emit(fetcher.shortTutorial(args.vehicleId, "START")) } }
            .catch { emit(ShortTutorial()) }
        .map<ShortTutorial, TutorialState> { TutorialState.Success(it.tutorialSteps) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = TutorialState.Loading,
        )


    /**
     * Set to true in onStartRideClick's onStart; ClearStartRideLoading receives this ViewModel as
     * the onComplete step, and the UI reads the value via loading.
     */
    val loadingMutable = MutableStateFlow(false)
    val loading = loadingMutable.asStateFlow()


    init {
        when (args.controlFlow) {
            "SHARING" -> com.onesignal.OneSignal.sendOutcome("share_short_tutorial")
            "RENTAL" -> com.onesignal.OneSignal.sendOutcome("rent_short_tutorial")
        }
    }

    /**
     * Starts the ride at the current position with the chosen payment method and add-ons;
     * StartRideClickContinuation turns the answer into navigation.
     */
    fun onStartRideClick() {
        // The location is read once before the request. If no fix is known, it is null, and
        // startRide gets null coordinates.
        val location = locationObserver.lastLocation.value
        DataLoader.load(
            rideStore,
            viewModelScope,
            onStart = { loadingMutable.value = true },
            load = { tripRepository.startRide(args.vehicleId, location?.longitude, location?.latitude, args.paymentMethodId, args.addonsIds) },
            onSuccess = { StartRideClickContinuation(it, this).onResponse() },
            onComplete = ClearStartRideLoading(this),
        )
    }

    fun onSupportClick() {
        // Passes controlFlow and the possibly null title to the support route through SupportArgs.
        dispatcher.sendEvent(SupportRouteBuilder.route(SupportArgs(args.controlFlow, args.title)))
    }

    fun onBackButtonClick() {
        dispatcher.sendEvent(NavigationEvent.NavigateUp)
    }

}
