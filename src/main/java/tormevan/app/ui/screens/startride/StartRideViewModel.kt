package tormevan.app.ui.screens.startride

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.rider.LocalizationLoader
import storage.DataLoader
import app.tutorials.ShortTutorialsFetcher
import app.ui.navigation.Navigator
import app.usecases.PaymentNavigator
import app.vehicle.VehicleRepository
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import tormevan.app.location.RiderLocationObserver
import java.net.URLDecoder

class StartRideViewModel(
    savedStateHandle: SavedStateHandle,
    tutorialFetcher: ShortTutorialsFetcher,
    val locationObserver: RiderLocationObserver,
    val tripRepository: VehicleRepository,
    val dispatcher: Navigator,
    val sessionStore: LocalizationLoader,
    val rideStore: DataLoader,
    val pricing: PaymentNavigator,
) : ViewModel() {


    /**
     * Throws during construction if the argument is missing or the decoded JSON is null.
     */
    val args : StartRideArgs =  Moshi.Builder().build().adapter(StartRideArgs::class.java).fromJson(URLDecoder.decode(savedStateHandle["argumentPlaceholder"] ?: throw Throwable("argumentPlaceholder not set"), "utf-8"))!!

    /**
     * Upstream stays collected for 5 seconds after the last subscriber leaves, so brief gaps such
     * as configuration changes do not restart it.
     */
    val uiState = tutorialFetcher
            .withPayloadSpec(args.vehicleId, "START")
            .asFlow()
        .map { TutorialState.Loaded(it.content) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = TutorialState.Loading,
        )


    private val loadingMutable = MutableStateFlow(false)
    val loading = loadingMutable.asStateFlow()


    init {
        // Only SHARING and RENTAL send an event; any other controlFlow sends nothing.
        when (args.controlFlow) {
            "SHARING" -> com.onesignal.m4_2.e("share_short_tutorial")
            "RENTAL" -> com.onesignal.m4_2.e("rent_short_tutorial")
        }
    }

}
