/*
 * Draws the stop fields, the add-stop and choose-on-map rows and the suggestion list from the
 * where-to view model's flows, and sends every edit, drag, focus change, removal and pick back to
 * that view model. The home view model supplies the translations and the map controller that goes
 * with a picked suggestion, and it is passed whole to the choose-on-map action. One remembered
 * boolean links the pick and keyboard-done handlers to a keyboard-hiding effect. The drag state
 * shares the stop list's scroll state and scope, and it reports reorders to onMove.
 */
package tormevan.app.ui.screens.taxiwheretogo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.taxi.ui.HideKeyboardEffect
import app.taxi.ui.IntPairCallbackAdapter
import app.taxi.ui.PlaceListBuilder
import app.taxi.ui.SuggestionClickAction
import app.ui.base.rememberLocalized
import app.ui.components.DragDropState
import app.ui.components.DragDropStateCoroutine
import app.ui.components.HeaderBar
import app.ui.components.LoadingAnimation
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import kotlinx.coroutines.CoroutineScope
import moin.app.R
import tormevan.app.data.taxi.PlaceSuggestion
import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel

/**
 * The taxi where-to screen (taxiWhereToGoRoute): the stops from pick-up to destination, each typed
 * into its field (suggestions from the backend under the list) or chosen on the home map; up to
 * the rider settings' number of extra stops can be added between them, removed and dragged into
 * another order. Once every stop has a place, the route is priced on [homeViewModel]'s
 * RequestTaxiRide and the screen steps back to the home map (TaxiWhereToGoViewModel.onPlaceConfirmed).
 * No screen composable for the route was in the code; this one puts together its pieces
 * (app/taxi/ui: the stop rows, the suggestion and focus handlers) over the screen's view model.
 */
@Composable
fun TaxiWhereToGo(
    homeViewModel: TaxiHomeViewModel,
    viewModel: TaxiWhereToGoViewModel = hiltViewModel(),
) {
    // Every label comes from the home view model's navigator, not from this screen's view model,
    // so all texts resolve again when that flow emits.
    val translations by homeViewModel.userNavigator.localizations.collectAsStateWithLifecycle()
    val suggestions by viewModel.suggestionsState.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
    // Whatever extraWaypointsFlow holds is passed to PlaceListBuilder as the focus index of the
    // stop fields.
    val focusIndex by viewModel.extraWaypointsFlow.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Remembered once, so a drag in progress survives recomposition; it shares listState and scope
    // with the stop list and reports each reorder as an int pair through IntPairCallbackAdapter to
    // onMove.
    val dragState = remember { DragDropState(listState, scope, IntPairCallbackAdapter(viewModel::onMove)) }
    // Keyed on the remembered dragState, so this coroutine starts once and is cancelled only when
    // the screen leaves composition.
    LaunchedEffect(dragState) { DragDropStateCoroutine(dragState, listState) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // A picked suggestion asks once for the keyboard to go (HideKeyboardEffect clears the request).
    val hideKeyboard = remember { mutableStateOf(false) }
    // The effect restarts on each change of the flag. Setting it to true after the effect reset it
    // hides the keyboard again. Setting true while it is still true is no change and runs nothing.
    LaunchedEffect(hideKeyboard.value) {
        (HideKeyboardEffect(keyboardController, hideKeyboard, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }
    // The keyboard request is raised before the pick reaches the view model, and the home view
    // model's map controller goes along with the suggestion.
    val onSuggestion: (PlaceSuggestion) -> Unit = { suggestion ->
        hideKeyboard.value = true
        viewModel.onSuggestionClick(suggestion, homeViewModel.mapController)
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The back arrow goes to the where-to view model's handler, not to the home view model.
        HeaderBar(rememberLocalized(translations, "taxi.choose.destination.title"), viewModel::onBackButtonClick)
        // The stop list uses listState, the same state the drag state holds, so drag positions and
        // scrolling refer to the same rows. PlaceListBuilder turns the items, translations, focus
        // index and callbacks into the list's content, and its keyboard callback only raises the
        // hide flag.
        LazyColumn(
            state = listState,
            modifier = Modifier.padding(top = 8.dp),
            content = PlaceListBuilder(
                viewModel.placeItems,
                translations,
                dragState,
                viewModel::onTextChange,
                focusIndex,
                { hideKeyboard.value = true },
                viewModel::onFocused,
                viewModel::onRemove,
            ),
        )
        // The add-stop row is drawn only while canAddStop returns true, and a tap adds a field
        // through onAddStop.
        if (viewModel.canAddStop()) {
            Text(
                text = rememberLocalized(translations, "taxi.add.stop"),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.onAddStop() }
                    .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
                color = LocalAppColors.current.surface,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Divider(Modifier.padding(top = 8.dp), color = ColorPalette.paletteColor11)
        // The whole row is the tap target, and the home view model is handed over so the choice
        // can be made on the home map.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { viewModel.onChooseOnMap(homeViewModel) }
                .padding(start = 24.dp, top = 14.dp, end = 24.dp, bottom = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(R.drawable.map_pin), null, Modifier.padding(end = 10.dp).size(25.dp), LocalAppColors.current.surface)
            Text(
                text = rememberLocalized(translations, "taxi.choose.destination.choose.on.map"),
                color = ColorPalette.paletteColor05,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Divider(color = ColorPalette.paletteColor11)
        // The loader sits centred between the fixed rows and the suggestions while a search runs;
        // the suggestion list below it stays in place.
        if (isLoading) {
            LoadingAnimation(Modifier.padding(top = 16.dp).align(Alignment.CenterHorizontally), ColorPalette.paletteColor07)
        }
        // weight(1f) gives the suggestions whatever height the fixed rows leave, so only this list
        // scrolls under them.
        LazyColumn(Modifier.weight(1f)) {
            // Rows are keyed by token, so they keep their identity when the results change;
            // LazyColumn throws if two suggestions share a token.
            items(suggestions, key = { it.token }) { suggestion ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = SuggestionClickAction(onSuggestion, suggestion))
                        .padding(start = 24.dp, top = 10.dp, end = 24.dp, bottom = 10.dp)
                ) {
                    Text(suggestion.title, color = ColorPalette.paletteColor05, fontSize = 15.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                    Text(suggestion.subtitle, color = ColorPalette.paletteColor07, fontSize = 13.sp, maxLines = 1)
                }
            }
        }
    }
}
