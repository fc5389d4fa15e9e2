/*
 * Draws the ride history list screen and two pieces it uses: a single ride row and the empty
 * state. The screen reads the localization and a paged ride flow from its view model, then hands
 * the items, the click handler, the texts and the paging refresh to RideHistoryContentLambda,
 * which decides what the LazyColumn shows. Taps go back to the view model as ride ids.
 */
package app.ui.ridehistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import app.ui.base.applySystemBarsStyle
import app.ui.base.previewNavBarDark
import app.ui.base.rememberLocalized
import app.ui.components.HeaderBar
import app.ui.components.IconTextButton
import app.ui.theme.ColorPalette
import moin.app.R
import tormevan.app.data.ridehistory.RideHistory
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListViewModel

/**
 * The ride history of one mode (rideHistoryListRoute): the header, then the rides page by page
 * (RideHistoryContentLambda: rows, the empty state, the loading rows); a row opens its details.
 */
@Composable
fun RideHistoryListScreen(model: RideHistoryListViewModel = hiltViewModel()) {
    // Collection stops while the lifecycle is below STARTED and resumes when it returns there, so
    // no localization updates are gathered in the background.
    val localization by model.localization.collectAsStateWithLifecycle()
    // Collects the paged flow into items that load pages as the list scrolls; items::refresh,
    // passed on below, reloads from the first page.
    val items = model.historyState.collectAsLazyPagingItems()

    // A white full-size surface sits behind the header and the list.
    Surface(Modifier.fillMaxSize(), color = Color.White) {
        // The status bar inset is applied once, on the column, so both the header and the list
        // start below it.
        Column(Modifier.statusBarsPadding()) {
            // The title is looked up under the key menu.ride.history in the current localization;
            // back goes to the view model.
            HeaderBar(title = rememberLocalized(localization, "menu.ride.history"), onBack = model::onBackButtonClick)
            // The list fills the rest of the height, and navigationBarsPadding keeps its last row
            // above the navigation bar.
            LazyColumn(
                modifier = Modifier.fillMaxSize().navigationBarsPadding(),
                content = RideHistoryContentLambda(items, model::onItemClick, localization, items::refresh),
            )
        }
    }
    // Called on every composition of this screen, after the layout above.
    applySystemBarsStyle(Color.Transparent, true)
    previewNavBarDark()
}

/** One ride of the list (RideHistoryItemContent) under its divider; a tap opens its details. */
@Composable
fun RideHistoryItem(history: RideHistory, onItemClick: (Int) -> Unit) {
    // The click area is the whole column, divider included, and it reports only the ride's id.
    Column(Modifier.fillMaxWidth().clickable { onItemClick(history.id) }) {
        // Padding: 24 dp on each side, 14 dp above and below the row content.
        BoxWithConstraints(Modifier.padding(horizontal = 24.dp, vertical = 14.dp)) {
            RideHistoryItemContent(history)
        }
        // The divider is inset 24 dp on both sides, matching the row content's side padding.
        Divider(Modifier.padding(horizontal = 24.dp), color = ColorPalette.paletteColor11)
    }
}

/**
 * The list without rides: image, [title] and [subtitle] centred in [scope] (the list's height),
 * and the button that loads the list again.
 */
@Composable
fun RideHistoryEmptyState(
    scope: ColumnScope,
    title: String,
    subtitle: String,
    buttonText: String,
    onButtonClick: () -> Unit,
) {
    // with(scope) makes Modifier.weight available; the scope must belong to the Column being laid
    // out here, since the weights share that Column's height.
    with(scope) {
        // The two weight(1f) spacers split the leftover height equally, centring the text block;
        // for example, 200 dp left over gives 100 dp above and 100 dp below it.
        Spacer(Modifier.weight(1f))
        Column(
            Modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is decorative: a null contentDescription keeps it out of accessibility
            // services.
            Image(painter = painterResource(R.drawable.ic_tutorial_placeholder), contentDescription = null)
            Text(
                text = title,
                modifier = Modifier.padding(top = 16.dp),
                color = ColorPalette.paletteColor05,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 8.dp),
                color = ColorPalette.paletteColor07,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
        // The second spacer pushes the button to the bottom of the column.
        Spacer(Modifier.weight(1f))
        // The button fills the width minus 24 dp on each side and keeps 24 dp below it.
        IconTextButton(
            onClick = onButtonClick,
            modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
            text = buttonText,
            fillWidth = true,
        )
    }
}
