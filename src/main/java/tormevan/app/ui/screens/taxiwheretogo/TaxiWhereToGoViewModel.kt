package tormevan.app.ui.screens.taxiwheretogo

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import storage.DataLoader
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import app.taxi.ui.PlaceListItem
import app.taxi.ui.PlaceSuggestionsErrorHandler
import app.taxi.ui.PlaceSuggestionsFetchCoroutine
import app.taxi.ui.PlaceSuggestionsResponseHandler
import app.taxi.ui.SuggestionsLoadingStartAction
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.PlaceSuggestion
import tormevan.app.location.RiderLocationObserver
import tormevan.app.ui.screens.home.taxi.RequestTaxiRide
import app.data.rider.LocalizationLoader
import taxi.TaxiRepository
import java.net.URLDecoder

@OptIn(SavedStateHandleSaveableApi::class)
class TaxiWhereToGoViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: LocalizationLoader,
    private val navigator: Navigator,
    val dispatcher: TaxiRepository,
    private val scope: DataLoader,
    val locationObserver: RiderLocationObserver
) : ViewModel() {
    @JvmField var routeJob: Job? = null
    @JvmField var lastSuggestions: Pair<String, List<PlaceSuggestion>>? = null
    @JvmField var pendingQuery: String? = null
    private var suggestionsJob: Job? = null
    private val args: TaxiWhereToGoArgs
    private val currentPlace: Place

    init {
        // The route argument must be present or construction fails.
        val argumentsJson: String = savedStateHandle["argumentPlaceholder"] ?: throw Throwable("argumentPlaceholder not set")
        val decodedJson = URLDecoder.decode(argumentsJson, "utf-8")
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(TaxiWhereToGoArgs::class.java)
        // A literal JSON null argument fails here.
        this.args = adapter.fromJson(decodedJson)!!

        // Placeholder place with empty titles and zero coordinates, used to seed both waypoints.
        this.currentPlace = Place("", 0.0, 0.0, "")
    }

    // Saved under the property name, starts with two empty places
    private var _waypoints: List<Place> by savedStateHandle.saveable {
        // Two entries, so the list begins with a start point and one destination; restored from
        // the saved state after process death instead of this default.
        mutableStateOf(listOf(currentPlace, currentPlace))
    }

    /**
     * Built once from the waypoints at construction; later waypoint changes are not mirrored here
     * automatically.
     */
    private val placeItems: SnapshotStateList<PlaceListItem> = _waypoints.map { place ->
        PlaceListItem(
            TextFieldValue(
                place.title,
                TextRange(place.title.length)
            )
        )
    }.toMutableStateList()

    /**
     * Starts at zero extra waypoints beyond the two initial ones.
     */
    private val extraWaypoints = MutableStateFlow(0)
    private val extraWaypointsFlow: StateFlow<Int> = extraWaypoints.asStateFlow()
    @JvmField val suggestionsState = MutableStateFlow<List<PlaceSuggestion>>(emptyList())
    @JvmField val isLoading = MutableStateFlow(false)
    private val isNavigating = MutableStateFlow(false)

    /**
     * Only one search runs at a time; a query arriving mid-search is kept as the pending query,
     * and only the latest one is kept.
     */
    fun requestSearch(query: String) {
        if (routeJob?.isActive != true) {
            routeJob = DataLoader.load(scope,
                scope = viewModelScope,
                onStart = SuggestionsLoadingStartAction(this, null) as suspend () -> Unit,
                load = PlaceSuggestionsFetchCoroutine(this, query),
                onSuccess = PlaceSuggestionsResponseHandler(this, query, null) as suspend (Any?) -> Unit,
                onError = PlaceSuggestionsErrorHandler(this, null) as suspend (Throwable) -> Boolean
            )
        } else {
            // Keeps the spinner on while the pending query waits for the running search.
            isLoading.value = true
            pendingQuery = query
        }
    }

    fun onQueryChanged(query: String) {
        // Cancels any debounced search not yet started, so only the last keystroke within 300 ms
        // triggers a request.
        suggestionsJob?.cancel()
        // Trailing spaces are ignored, so "abc " and "abc" count as the same query.
        val trimmedQuery = query.trimEnd()
        // Queries under 3 characters, e.g. "ab", clear suggestions and never search.
        if (trimmedQuery.length < 3) {
            suggestionsState.value = emptyList()
            isLoading.value = false
        } else {
            val cached = lastSuggestions
            // A query equal to the last one searched reuses its results without a request.
            if (cached == null || trimmedQuery != cached.first) {
                suggestionsState.value = emptyList()
                // Debounce typing before searching
                suggestionsJob = viewModelScope.launch {
                    // 300 ms debounce; each new keystroke cancels this job before it fires.
                    delay(300)
                    requestSearch(trimmedQuery)
                }
            } else {
                isLoading.value = false
                suggestionsState.value = cached.second
            }
        }
    }

    fun onPlaceConfirmed(destination: RequestTaxiRide) {
        // Stops any in-flight search so late suggestions cannot arrive while leaving the screen.
        routeJob?.cancel()
        isLoading.value = false
        // Set before the request; reset only on failure, since success leaves the screen.
        isNavigating.value = true

        destination.getTaxiClasses(
            parentScope = viewModelScope,
            places = _waypoints,
            onSuccess = {
                navigator.getBackStackEntry(
                    "taxiWhereToGoRoute/{argumentPlaceholder}"
                ).set(value = true, key = "slideHorizontallyKey")
                navigator.sendEvent(
                    event = NavigationEvent.PopBackStackUpTo(
                        route = "taxiWhereToGoRoute/{argumentPlaceholder}",
                        inclusive = true,
                        saveState = true
                    )
                )
            },
            onFinish = {
                isNavigating.value = false
            }
        )
    }
}
