/*
 * Drives the where-to screen: an ordered list of stops with the pick-up first and the destination
 * last, each with a text field, plus a focused index and place suggestions for the typed text.
 * Typing clears that stop's place and sends the text through a 300 ms debounce into a single
 * search job at a time. Picking a suggestion fills the stop and moves focus to the next unfilled
 * one; when none is left, the route is confirmed through RequestTaxiRide. places lives in saved
 * state, and placeItems must change in step with it at every index.
 */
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
import app.extensions.observeNavigationResult
import app.taxi.ui.OnCreatedNavigationSetup
import app.taxi.ui.SelectedPlaceApplier
import app.taxi.ui.TaxiWhereToGoChooseOnMapResult
import app.taxi.ui.UserLocationErrorHandler
import app.taxi.ui.UserLocationToPlaceMapper
import app.taxi.ui.userLocationToPlaceRequest
import app.ui.navigation2.NavigationResultKey
import kotlinx.coroutines.CoroutineScope
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

@OptIn(SavedStateHandleSaveableApi::class)
class TaxiWhereToGoViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: LocalizationLoader,
    val navigator: Navigator,
    val dispatcher: TaxiRepository,
    private val scope: DataLoader,
    val locationObserver: RiderLocationObserver
) : ViewModel() {
    /**
     * The suggestions request started by requestSearch; while it is active, new queries wait in
     * pendingQuery instead of starting a second request.
     */
    @JvmField var routeJob: Job? = null
    /**
     * The last query text paired with its results; onQueryChanged reuses them without a request
     * when the trimmed text matches exactly.
     */
    @JvmField var lastSuggestions: Pair<String, List<PlaceSuggestion>>? = null
    /**
     * The newest query that arrived while routeJob was still running; only the latest one is kept.
     */
    @JvmField var pendingQuery: String? = null
    /**
     * The 300 ms debounce coroutine from onQueryChanged; each new query cancels it.
     */
    private var suggestionsJob: Job? = null
    val args: TaxiWhereToGoArgs
    /**
     * A blank Place used for every unfilled stop; its token is empty, which the code below checks
     * with isEmpty to tell unfilled stops apart.
     */
    private val currentPlace: Place

    init {
        val argumentsJson: String = savedStateHandle["argumentPlaceholder"] ?: throw Throwable("argumentPlaceholder not set")
        val decodedJson = URLDecoder.decode(argumentsJson, "utf-8")
        val moshi = Moshi.Builder().build()
        val adapter = moshi.adapter(TaxiWhereToGoArgs::class.java)
        this.args = adapter.fromJson(decodedJson)!!

        // This init block must run before the places delegate below, which reads currentPlace in
        // its initializer.
        this.currentPlace = Place("", 0.0, 0.0, "")
    }

    // Saved under the property name, starts with two empty places
    var places: List<Place> by savedStateHandle.saveable {
        // The saveable delegate restores the list when the view model is recreated; the
        // initializer runs only when nothing is saved and gives a blank pick-up and a blank
        // destination.
        mutableStateOf(listOf(currentPlace, currentPlace))
    }

    /**
     * One text field per place, built once from the restored places with the cursor at the end of
     * each title; every later change to places is mirrored here at the same index.
     */
    @JvmField internal val placeItems: SnapshotStateList<PlaceListItem> = places.map { place ->
        PlaceListItem(
            TextFieldValue(
                place.title,
                TextRange(place.title.length)
            )
        )
    }.toMutableStateList()

    /**
     * The index of the focused stop, starting at 0; onSuggestionClick and onRemove set it to -1
     * when no stop is left unfilled.
     */
    @JvmField val extraWaypoints = MutableStateFlow(0)
    val extraWaypointsFlow: StateFlow<Int> = extraWaypoints.asStateFlow()
    @JvmField val suggestionsState = MutableStateFlow<List<PlaceSuggestion>>(emptyList())
    @JvmField val isLoading = MutableStateFlow(false)
    /**
     * True while getTaxiClasses runs after a confirm, and reset in that call's onFinish.
     */
    private val isNavigating = MutableStateFlow(false)

    fun requestSearch(query: String) {
        // A search still in flight is not restarted; a null or finished routeJob lets a new load
        // begin.
        if (routeJob?.isActive != true) {
            routeJob = DataLoader.load(scope,
                scope = viewModelScope,
                onStart = SuggestionsLoadingStartAction(this, null) as suspend () -> Unit,
                load = PlaceSuggestionsFetchCoroutine(this, query),
                onSuccess = PlaceSuggestionsResponseHandler(this, query, null) as suspend (Any?) -> Unit,
                onError = PlaceSuggestionsErrorHandler(this, null) as suspend (Throwable) -> Boolean
            )
        } else {
            // The spinner stays on and the query is parked; an older parked query is replaced.
            isLoading.value = true
            pendingQuery = query
        }
    }

    /**
     * Example: "ab " trims to "ab", which is under 3 characters, so suggestions clear and no
     * request is made.
     */
    fun onQueryChanged(query: String) {
        // Cancelling first means only the last change within 300 ms reaches requestSearch.
        suggestionsJob?.cancel()
        val trimmedQuery = query.trimEnd()
        if (trimmedQuery.length < 3) {
            suggestionsState.value = emptyList()
            isLoading.value = false
        } else {
            val cached = lastSuggestions
            // A cache hit shows the stored list at once; any other text clears the list until the
            // new results arrive.
            if (cached == null || trimmedQuery != cached.first) {
                suggestionsState.value = emptyList()
                // Debounce typing before searching
                suggestionsJob = viewModelScope.launch {
                    delay(300)
                    requestSearch(trimmedQuery)
                }
            } else {
                isLoading.value = false
                suggestionsState.value = cached.second
            }
        }
    }

    /**
     * The pending search is cancelled so its results cannot arrive after the route is chosen.
     */
    fun onPlaceConfirmed(destination: RequestTaxiRide) {
        routeJob?.cancel()
        isLoading.value = false
        isNavigating.value = true

        // On success, this screen's own back-stack entry gets slideHorizontallyKey, and the screen
        // is popped with saveState so its stops survive a return.
        destination.getTaxiClasses(
            parentScope = viewModelScope,
            places = places,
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

    /**
     * This block runs after every field above is initialized, since the launched setup and
     * userLocationToPlace use them.
     */
    init {
        // The where-to screen opens without the slide flags, then watches for a place chosen on the
        // map and fills the pick-up from the rider's location.
        viewModelScope.launch(block = OnCreatedNavigationSetup(this, null) as suspend CoroutineScope.() -> Unit)
        navigator.getBackStackEntry("homeRoute").observeNavigationResult(
            NavigationResultKey.TaxiChooseOnMapResult,
            viewModelScope,
            SelectedPlaceApplier(this, null) as suspend (Any?) -> Boolean,
        )
        userLocationToPlace()
    }

    /** The pick-up starts as the place at the rider's location (when known and the pick-up is empty). */
    fun userLocationToPlace() {
        // Without a known location nothing happens, and the pick-up stays blank.
        val location = locationObserver.lastLocation.value ?: return
        // A pick-up that already has a token, for example one restored from saved state, is never
        // overwritten.
        if (places.first().token.isNotEmpty()) return
        DataLoader.load(scope,
            scope = viewModelScope,
            load = { userLocationToPlaceRequest(this, location) },
            onSuccess = UserLocationToPlaceMapper(location, null, this) as suspend (Any?) -> Unit,
            onError = UserLocationErrorHandler(2, null) as suspend (Throwable) -> Boolean,
        )
    }

    /** The text of stop [index] changed: its place is cleared until a suggestion is picked, and suggestions follow the text. */
    fun onTextChange(index: Int, value: TextFieldValue) {
        // Only a text change counts; a moved cursor or selection keeps the stop's place.
        val changed = value.text != placeItems[index].textFieldValue.text
        placeItems[index] = placeItems[index].copy(textFieldValue = value)
        if (changed) {
            // Typing into stop 1 of [P, A, D] turns it back into a blank, so that stop counts as
            // unfilled again.
            places = places.toMutableList().also { it[index] = currentPlace }
            extraWaypoints.value = index
            onQueryChanged(value.text)
        }
    }

    /** Stop [index] got the focus: its suggestions show. */
    fun onFocused(index: Int) {
        extraWaypoints.value = index
        onQueryChanged(placeItems[index].textFieldValue.text)
    }

    /**
     * A suggestion was picked for the focused stop: it becomes that stop's place; the next empty
     * stop gets the focus, and with none left the route is priced ([onPlaceConfirmed]).
     */
    fun onSuggestionClick(suggestion: PlaceSuggestion, destination: RequestTaxiRide) {
        // A focus of -1 or a stale index ignores the click.
        val index = extraWaypoints.value.takeIf { it in places.indices } ?: return
        val place = Place(suggestion.title, suggestion.longitude, suggestion.latitude, suggestion.token)
        places = places.toMutableList().also { it[index] = place }
        placeItems[index] = PlaceListItem(TextFieldValue(place.title, TextRange(place.title.length)))
        suggestionsState.value = emptyList()
        // Example: after stop 1 of [P, blank, D] is filled, no token is empty, so next is -1 and
        // the route is confirmed.
        val next = places.indexOfFirst { it.token.isEmpty() }
        extraWaypoints.value = next
        if (next == -1) onPlaceConfirmed(destination)
    }

    /** Whether another stop may go between pick-up and destination (the rider settings' maximum). */
    fun canAddStop(): Boolean = places.size - 2 < args.maxExtraWaypoints

    /** Adds an empty stop before the destination and gives it the focus. */
    fun onAddStop() {
        // With maxExtraWaypoints 1, two places gain a stop at index 1; with three places the call
        // does nothing.
        if (!canAddStop()) return
        // Inserting at size - 1 keeps the destination last: [P, D] becomes [P, new, D].
        val index = places.size - 1
        places = places.toMutableList().also { it.add(index, currentPlace) }
        placeItems.add(index, PlaceListItem(TextFieldValue()))
        extraWaypoints.value = index
        suggestionsState.value = emptyList()
    }

    /** Removes stop [index]: the pick-up cannot be removed, and two stops always stay. */
    fun onRemove(index: Int) {
        // Index 0 and out-of-range indexes are ignored.
        if (places.size <= 2 || index !in 1 until places.size) return
        places = places.toMutableList().also { it.removeAt(index) }
        placeItems.removeAt(index)
        // Focus moves to the first unfilled stop that remains, or to -1 if every stop is filled.
        extraWaypoints.value = places.indexOfFirst { it.token.isEmpty() }
    }

    /** A dragged stop passed another: both lists move it from [from] to [to]. */
    fun onMove(from: Int, to: Int) {
        // Because of the removeAt, to is a position in the shortened list: [A, B, C] moved from 0
        // to 2 gives [B, C, A]. Moving placeItems the same way keeps the two lists aligned.
        places = places.toMutableList().also { it.add(to, it.removeAt(from)) }
        placeItems.add(to, placeItems.removeAt(from))
    }

    /**
     * Choose the focused stop on the map: the home map takes the stops and the index
     * (ChoosePlaceOnMapController) and this screen steps back, its state kept for the return.
     */
    fun onChooseOnMap(home: TaxiHomeViewModel) {
        // With no valid focus, the destination is chosen; for three stops the index is 2.
        val index = extraWaypoints.value.takeIf { it in places.indices } ?: (places.size - 1)
        routeJob?.cancel()
        isLoading.value = false
        home.chooseOnMap(TaxiWhereToGoChooseOnMapResult(places, index))
        // The home entry gets slideHorizontallyKey before this screen is popped with saveState, so
        // its stops survive the trip to the map.
        navigator.getBackStackEntry("homeRoute").set("slideHorizontallyKey", true)
        navigator.sendEvent(
            NavigationEvent.PopBackStackUpTo(
                route = "taxiWhereToGoRoute/{argumentPlaceholder}",
                inclusive = true,
                saveState = true
            )
        )
    }

    fun onBackButtonClick() {
        // Unlike the other exits, this sets no slide flag and cancels no search.
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }
}
