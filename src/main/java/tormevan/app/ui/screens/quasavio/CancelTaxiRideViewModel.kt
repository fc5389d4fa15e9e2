/*
 * Rebuilds this screen's CancelTaxiRideArgs from URL-encoded JSON stored under
 * "argumentPlaceholder" in the saved state. It also exposes a cancelling flag that starts false:
 * isCancelling is the writable flow and cancellingState is its read-only view for observers.
 */
package tormevan.app.ui.screens.quasavio

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import storage.DataLoader
import app.ui.navigation.Navigator
import app.data.rider.LocalizationLoader
import taxi.TaxiRepository
import java.net.URLDecoder

class CancelTaxiRideViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    @JvmField val navigator: Navigator,
    val dispatcher: DataLoader,
    val taxiRepository: TaxiRepository
) : ViewModel() {
    val args: CancelTaxiRideArgs
    @JvmField val isCancelling: MutableStateFlow<Boolean>
    val cancellingState: StateFlow<Boolean>

    init {
        // A missing entry throws during construction, so any route that opens this screen must
        // supply the argument.
        val argumentsJson: String = savedStateHandle["argumentPlaceholder"] ?: throw Throwable("argumentPlaceholder not set")
        // The argument arrives URL-encoded; for example, %7B%22rideId%22%3A5%7D decodes to
        // {"rideId":5}.
        val decodedJson = URLDecoder.decode(argumentsJson, "utf-8")
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(CancelTaxiRideArgs::class.java)
        // The JSON literal null makes fromJson return null, which fails the !! check; malformed
        // JSON throws inside Moshi.
        this.args = adapter.fromJson(decodedJson)!!

        isCancelling = MutableStateFlow(false)

        cancellingState = isCancelling.asStateFlow()
    }
}
