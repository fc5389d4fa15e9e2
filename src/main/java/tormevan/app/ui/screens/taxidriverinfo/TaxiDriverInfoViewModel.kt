/*
 * Decodes TaxiDriverInfoArgs from the saved-state argument and turns the ride's driver-info fetch
 * into uiState, a StateFlow that starts at null. The CachedFetcher gets DriverInfoFetch for
 * args.rideId, the repository's dispatcher and DriverInfoDelay as its unauthorized handler, and
 * its flow is shared in viewModelScope. The back button pops the stack up to and including this
 * screen's route.
 */
package tormevan.app.ui.screens.taxidriverinfo

import app.ui.navigation.NavigationEvent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import com.squareup.moshi.Moshi
import app.fetch.CachedFetcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import app.ui.navigation.Navigator
import taxi.DriverInfoDelay
import taxi.DriverInfoFetch
import taxi.TaxiRepository
import tormevan.app.data.taxi.TaxiDriverInfoResponse
import java.net.URLDecoder

class TaxiDriverInfoViewModel(
    repository: TaxiRepository,
    savedStateHandle: SavedStateHandle,
    private val navigator: Navigator
) : ViewModel() {
    val args: TaxiDriverInfoArgs
    val uiState: StateFlow<TaxiDriverInfoResponse?>

    init {
        // A missing argument throws while the view model is being built; the value is URL-decoded
        // before Moshi parses it.
        val argumentsJson: String = savedStateHandle["argumentPlaceholder"] ?: throw Throwable("argumentPlaceholder not set")
        val decodedJson = URLDecoder.decode(argumentsJson, "utf-8")
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(TaxiDriverInfoArgs::class.java)
        this.args = adapter.fromJson(decodedJson)!!

        // distinctUntilChanged drops consecutive equal responses. WhileSubscribed(5000) keeps the
        // upstream collected for 5 seconds after the last collector leaves, so a brief gap such as
        // a configuration change does not resubscribe the fetcher.
        uiState =
            (
                CachedFetcher(
                    fetcher = DriverInfoFetch(repository, args.rideId),
                    dispatcher = repository.dispatcher,
                    onUnauthorized = DriverInfoDelay(repository)
                ).flow
            ).distinctUntilChanged().stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = null
            )
    }

    /** Back to the ride on the taxi home. */
    fun onBackButtonClick() {
        // Because inclusive is true, the taxiDriverInfoRoute entry itself is removed as well as
        // everything above it.
        navigator.navigate(NavigationEvent.PopBackStackUpTo("taxiDriverInfoRoute/{argumentPlaceholder}", true))
    }
}
