package tormevan.app.ui.screens.rateride

import analytics.AppAnalytics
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
import com.onesignal.m4_2
import com.squareup.moshi.Moshi
import errors.ErrorReporter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import java.net.URLDecoder
import taxi.TaxiRepository

@OptIn(SavedStateHandleSaveableApi::class)
class RateRideViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: LocalizationLoader,
    private val walletRepository: RiderSettingsCache,
    private val analytics: AppAnalytics,
    private val dispatcher: TaxiRepository,
    private val configRepository: RiderAppPreferencesRepository,
    private val vehicleRepository: VehicleRepository,
    private val errorReporter: ErrorReporter,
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
     * The argument arrives URL-encoded; construction fails if it is absent or if the decoded JSON
     * is null.
     */
    private val rateRideArgsJson = savedStateHandle.get<String>("argumentPlaceholder")
        ?: throw Throwable("argumentPlaceholder not set")
    private val rateRideArgs: RateRideArgs = Moshi.Builder().build()
        .adapter(RateRideArgs::class.java)
        .fromJson(URLDecoder.decode(rateRideArgsJson, "utf-8"))!!

    /**
     * Saved through the state handle, so the comment survives process recreation.
     */
    private var _comment: String by savedStateHandle.saveable { mutableStateOf("") }
    /**
     * Sharing stops five seconds after the last subscriber leaves, so it outlives brief
     * configuration changes.
     */
    val comment = snapshotFlow {
        _comment
    }.stateIn(viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        "")
    /**
     * -1 means no rating chosen yet; it is also the flow's initial value.
     */
    private var _rating: Int by savedStateHandle.saveable { mutableIntStateOf(-1) }
    val rating = snapshotFlow {
        _rating
    }.stateIn(viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        -1)

    init {
        m4_2.e("feedback")
    }

    private val container = Container(viewModelScope, RateRideViewState())
    override val state = container

    fun navigateToRateRideRoute() {
        // The route pattern must match the registered rateRide route; true also pops that route
        // itself.
        sendEvent(NavigationEvent.PopBackStackUpTo("rateRideRoute/{argumentPlaceholder}",true))
    }

}
