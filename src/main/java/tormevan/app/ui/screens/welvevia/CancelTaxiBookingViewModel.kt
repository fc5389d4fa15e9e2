package tormevan.app.ui.screens.welvevia

import androidx.lifecycle.viewModelScope
import app.ui.navigation.NavigationEvent
import app.welvevia.CancelBookingConfirmAction
import app.welvevia.CancelScheduledRideHandler
import app.welvevia.ResetPendingFlagAction
import app.welvevia.TaxiBookingPositiveClickJob

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import storage.DataLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.data.rider.LocalizationLoader
import app.ui.navigation.Navigator
import java.net.URLDecoder
import taxi.TaxiRepository

class CancelTaxiBookingViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    @JvmField val interactor: Navigator,
    private val cancelUseCase: DataLoader,
    val taxiRepository: TaxiRepository
) : ViewModel() {

    @JvmField val args: CancelTaxiBookingArgs

    @JvmField val loadingState: MutableStateFlow<Boolean>
    val loadingFlow: StateFlow<Boolean>

    init {
        val moshi = Moshi.Builder().build()
        // The payload arrives URL-encoded under this key and is decoded before parsing; a missing
        // key throws.
        val jsonPayload = savedStateHandle.get<String>("argumentPlaceholder")?:throw Throwable("argumentPlaceholder not set")
        val jsonString = URLDecoder.decode(jsonPayload, "utf-8")
        args = moshi.adapter(CancelTaxiBookingArgs::class.java).fromJson(jsonString)!!

        // Starts not loading.
        loadingState = MutableStateFlow(false)
        loadingFlow = loadingState.asStateFlow()
    }


    /** Closing the dialog (the close button, back, a tap outside) leaves the scheduled ride as it is. */
    fun onDismissRequest() {
        interactor.navigate(NavigationEvent.PopBackStackUpTo("cancelTaxiBookingRoute/{argumentPlaceholder}", true))
    }

    /**
     * Cancels the scheduled ride: the button shows its loading state while the request runs, the
     * answer goes back to the home entry (CancelScheduledRideHandler) and the dialog closes.
     */
    fun onPositiveButtonClick() {
        if (loadingState.value) return
        DataLoader.load(cancelUseCase,
            viewModelScope,
            CancelBookingConfirmAction(this, null) as suspend () -> Unit,
            { TaxiBookingPositiveClickJob(this).run() },
            CancelScheduledRideHandler(this, null) as suspend (Any) -> Unit,
            onComplete = ResetPendingFlagAction(this),
        )
    }
}
