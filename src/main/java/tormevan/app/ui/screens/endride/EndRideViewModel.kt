/*
 * Drives the end-ride screen. init decodes EndRideArgs from the URL-encoded JSON under
 * argumentPlaceholder and turns the vehicle's short tutorial into tutorialState. The loading flag
 * feeds both loadingState and isEndRideEnabled. The companion's updateEndLocation hands the
 * rider's last location to DataLoader.load with submit, success and dismiss steps, and
 * showBelmeTraAlert navigates to an alert and clears loading. Button clicks go through
 * endRideClickCoroutine and observeNavigationResultCoroutine, while back and support clicks send
 * navigation events through the shared navigator.
 */
package tormevan.app.ui.screens.endride

import android.location.Location

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.map.toLatLng

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import com.google.android.gms.maps.model.LatLng
import apierror.dialog.ApiErrorResponse
import app.navigation.support.SupportRouteBuilder
import app.ui.navigation.NavigationEvent
import endride.EndRideClickCoroutine
import endride.ObserveNavigationResultCoroutine
import tormevan.app.ui.screens.support.SupportArgs

import endride.DismissEndRideDialog
import endride.EndRideResultCoroutine
import endride.EndRideSubmitCoroutine

import app.fetch.CachedFetcher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

import java.net.URLDecoder

import com.squareup.moshi.Moshi

import app.ui.navigation.Navigator

import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache

import tormevan.app.data.tutorial.ShortTutorial
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.belmetra.BelmeTraArgs

import app.belmetra.BelmeTraRoute

import bu.TutorialRepository
import bu.shortTutorialsFetcher

import storage.DataLoader

import app.vehicle.VehicleRepository

class EndRideViewModel(savedStateHandle: SavedStateHandle,
    shortTutorials: TutorialRepository,
    val locationObserver: RiderLocationObserver, val locationSource: VehicleRepository,
    val navigator: Navigator, val repository: LocalizationLoader, val scope: DataLoader, val rideUseCase: RiderSettingsCache
) : ViewModel() {
    /**
     * Non-null: init throws if the decoded argument is JSON null.
     */
    val args: EndRideArgs
    val locationOutdatedResultCode: String = "locationOutDatedResultCode"

    val tutorialState: StateFlow<TutorialState>

    /**
     * showBelmeTraAlert sets this back to false, which re-enables the end-ride button through
     * isEndRideEnabled.
     */
    val loading = MutableStateFlow(false)
    val loadingState: StateFlow<Boolean> = loading.asStateFlow()

    /** The end-ride button is off while the ride is being ended. */
    val isEndRideEnabled: StateFlow<Boolean> = loading.map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    companion object {
        private const val ARG_PLACEHOLDER: String = "argumentPlaceholder"

        @JvmStatic
        fun updateEndLocation(viewModel: EndRideViewModel) {
            // A missing last location gives null for both latLng and location, which are passed
            // together to the submit step. DataLoader.load receives the view model's DataLoader
            // and viewModelScope along with the submit, success and dismiss steps.
            val location = viewModel.locationObserver.lastLocation.value as Location?
            val latLng: LatLng? = location?.let { it.toLatLng() }
            DataLoader.load(viewModel.scope, viewModel.viewModelScope,
                load = { EndRideSubmitCoroutine(
                    viewModel, latLng, location) }, onSuccess =
                { EndRideResultCoroutine(it, viewModel) },
                onComplete = DismissEndRideDialog(viewModel)
            )
        }

        @JvmStatic
        fun showBelmeTraAlert(viewModel: EndRideViewModel) {
            // Navigates to the BelmeTra alert with its text key, then clears loading so the
            // end-ride button is enabled again.
            val event = BelmeTraRoute.buildRoute(
                BelmeTraArgs("alert_use_end_current_location")
            )
            viewModel.navigator.sendEvent(event)
            viewModel.loading.value = false
            return Unit
        }
    }

    // Turns each loaded short tutorial into a success state.
    class TutorialFlow(val source: Flow<*>) : Flow<TutorialState.Success> {
        override suspend fun collect(collector: FlowCollector<TutorialState.Success>) {
             // Nothing runs until this flow is collected. Each collection collects the source anew
             // and maps every value through TutorialCollector.
             source.collect(TutorialCollector<Any?>(collector))
        }

        class TutorialCollector<T>(val collector: FlowCollector<TutorialState.Success>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                this.collector.emit(
                    TutorialState.Success((value as ShortTutorial).tutorialSteps))
                return Unit
            }
        }
    }

    init {
        val moshi = Moshi.Builder().build()
        val encodedArgument = savedStateHandle.get<String>(ARG_PLACEHOLDER)
            ?: throw Throwable("argumentPlaceholder not set")
        val decodedArgument = URLDecoder.decode(encodedArgument, "utf-8")
        args = moshi.adapter(EndRideArgs::class.java).fromJson(decodedArgument)!!
        // args is assigned first because the fetch lambda reads args.vehicleId. The unauthorized
        // step calls shortTutorialsFetcher with no arguments.
        val deferred = CachedFetcher({ shortTutorials.shortTutorialsFetcher(args.vehicleId,
                "END") }, dispatcher = shortTutorials.dispatcher,
            onUnauthorized = { shortTutorials.shortTutorialsFetcher() })

        // Starts as Loading and stays shared 5000 ms after the last subscriber leaves; a failed
        // load shows the placeholder.
        tutorialState = TutorialFlow(deferred.flow).catch { emit(TutorialState.Success()) }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), TutorialState.Loading
        )
    }

    /** The end-ride button: checks the settings and the location, then ends the ride or asks for the location. */
    suspend fun endRideClickCoroutine(locationCheck: () -> Boolean) = EndRideClickCoroutine(this, locationCheck)

    /** A dialog answered on top of this screen; the stale-location dialog leads to the location alert. */
    fun observeNavigationResultCoroutine(result: ApiErrorResponse): Boolean = ObserveNavigationResultCoroutine(result, this)

    fun onBackButtonClick() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    fun onSupportClick() {
        // title may be null and is passed on as is.
        navigator.sendEvent(SupportRouteBuilder.route(SupportArgs(args.controlFlow, args.title)))
    }
}
