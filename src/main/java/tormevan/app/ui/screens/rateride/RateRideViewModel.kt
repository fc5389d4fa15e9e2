/*
 * Backs the rate-ride screen. It decodes its arguments from saved state and keeps the rating and
 * comment in saveable Compose state, exposed as StateFlows. Submit-button progress lives in a
 * Container. Submitting goes through DataLoader.load: onStart marks the button as loading, load
 * calls submitRateRide, and the result goes to the success or error handler built around this view
 * model. Back, invite and pop actions send NavigationEvents through navigator.
 */
package tormevan.app.ui.screens.rateride

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.preferences2.RiderAppPreferencesRepository
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.navigation.NavigationEvent
import app.vehicle.VehicleRepository
import com.onesignal.OneSignal
import com.squareup.moshi.Moshi
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.navigation.rides.submitRateRide
import kotlinx.coroutines.flow.StateFlow
import storage.DataLoader
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import java.net.URLDecoder
import taxi.TaxiRepository

@OptIn(SavedStateHandleSaveableApi::class)
class RateRideViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    val walletRepository: RiderSettingsCache,
    val analytics: VehicleRepository,
    val dispatcher: TaxiRepository,
    val configRepository: RiderAppPreferencesRepository,
    private val vehicleRepository: DataLoader,
    private val errorReporter: DataStore<Preferences>,
) :
    BaseViewModel<RateRideViewModel.RateRideViewState>() {

    data class RateRideViewState(
        val isSubmitButtonLoading: Boolean = false,
    ) : Container.ContainerState {
        // Same text and hash as a state whose dialog is always null.
        override fun hashCode(): Int = (if (isSubmitButtonLoading) 1231 else 1237) * 31

        override fun toString(): String =
            "WalletViewState(isSubmitButtonLoading=$isSubmitButtonLoading, dialog=null)"
    }

    /**
     * The argument is URL-encoded JSON, and if it is absent the view model cannot be constructed.
     */
    private val rateRideArgsJson = savedStateHandle.get<String>("argumentPlaceholder")
        ?: throw Throwable("argumentPlaceholder not set")
    /**
     * A JSON literal null makes fromJson return null, so the !! throws during construction.
     */
    val args: RateRideArgs = Moshi.Builder().build()
        .adapter(RateRideArgs::class.java)
        .fromJson(URLDecoder.decode(rateRideArgsJson, "utf-8"))!!

    /**
     * Stored through SavedStateHandle, so it is restored with the handle, and snapshotFlow emits
     * each change.
     */
    private var _comment: String by savedStateHandle.saveable { mutableStateOf("") }
    /**
     * WhileSubscribed(5000) keeps the flow active for 5 seconds after the last collector leaves,
     * so short gaps don't restart it.
     */
    val comment = snapshotFlow {
        _comment
    }.stateIn(viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        "")
    /**
     * It starts at -1 until onRatingValueChange stores a value.
     */
    private var _rating: Int by savedStateHandle.saveable { mutableIntStateOf(-1) }
    val rating = snapshotFlow {
        _rating
    }.stateIn(viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        -1)

    init {
        // This runs on every creation of the view model, including each time the screen's view
        // model is recreated.
        OneSignal.sendOutcome("feedback")
    }

    /**
     * The initial state has isSubmitButtonLoading set to false.
     */
    private val container = Container(viewModelScope, RateRideViewState())
    val state = container

    override fun container() = state

    fun getState(): StateFlow<RateRideViewState> = state.state

    /**
     * This reads the saveable value directly rather than the rating flow, so it is current even
     * when nothing is collecting.
     */
    fun getRating(): Int = _rating

    fun readRating(): Int = _rating

    fun onRatingValueChange(rating: Int) {
        _rating = rating
    }

    fun onCommentValueChange(comment: String) {
        _comment = comment
    }

    fun onBackButtonClick() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    /**
     * Sends the rating with the comment (taxi rides to the taxi backend, the rest to the vehicle
     * backend); the button shows progress until the answer comes.
     */
    fun onSubmitButtonClick() {
        // ShowSubmitProgress is passed to reduce as the state transform that turns the loading
        // flag on.
        DataLoader.load(
            vehicleRepository,
            viewModelScope,
            onStart = { reduce(null, ShowSubmitProgress) },
            load = { submitRateRide(this) },
            onSuccess = { SubmitRateRideCoroutine(this).invoke(it) },
            onError = { SubmitErrorHandler(this).invoke(it) },
        )
    }

    /** The invite card (shown when referrals are on): opens sharing the rider's promo code, as the side menu does. */
    fun onInviteFriendsClick() {
        // launchSingleTop prevents a second copy of the share screen when it is already on top.
        navigator.sendEvent(NavigationEvent.NavigateTo("sharePromoCodeRoute", androidx.navigation.navOptions { launchSingleTop = true }, null))
    }

    fun navigateToRateRideRoute() {
        // With inclusive set to true, this pops the rate-ride destination itself, and the route
        // string must equal the registered route template.
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo("rateRideRoute/{argumentPlaceholder}",true))
    }

}

/** The submit button shows progress while the rating is sent. */
private object ShowSubmitProgress : (RateRideViewModel.RateRideViewState) -> RateRideViewModel.RateRideViewState {
    /**
     * This is the transform that onSubmitButtonClick passes to reduce in onStart.
     */
    override fun invoke(state: RateRideViewModel.RateRideViewState) = state.copy(isSubmitButtonLoading = true)
}
