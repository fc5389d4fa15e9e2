/*
 * Renders a bottom-sheet-styled picker that lists location zones under a back button and a title
 * that differs for pickup and return. LocationRoute gets its view model through Hilt, collects the
 * localizations as lifecycle-aware state, and passes the navigation args and handler references
 * into LocationPickerScreen. LocationPickerScreen holds no state of its own: it shows what it is
 * given and reports back presses and the tapped location's id through callbacks, so the view model
 * decides what happens next.
 */
package app.ui.rentalselectlocation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.previewNavBarDark
import app.ui.components.ActionLabel
import app.extensions.bottomSheetStyle
import app.ui.theme.ColorPalette
import core.data.app.Localization
import tormevan.app.ui.screens.rentalselectlocation.Location
import tormevan.app.ui.screens.rentalselectlocation.RentSelectLocationViewModel

/**
 * Each row tap passes that row's Location.id, not its position in the list, to onItemClick.
 */
@Composable
fun LocationPickerScreen(
    localization: Localization, onBackClick: () -> Unit,
    isPickup: Boolean,
    locations: List<Location>,
    onItemClick: (Int) -> Unit,
) {

    // Status bar padding plus a 70 dp gap keeps the sheet's top edge below the status bar.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = 70.dp)
    ) {
        // Drag handle above the sheet
        Box(
            modifier = Modifier
                .size(width = 34.dp, height = 4.dp)
                .align(Alignment.CenterHorizontally)
                .background(Color.Black.copy(alpha = 0.2f), CircleShape)
        )

        // fillMaxSize lets the card take all remaining height, and only the top corners are
        // rounded so it reads as a sheet rising from the bottom edge.
        Card(
            modifier = Modifier
                .bottomSheetStyle()
                .padding(top = 6.dp)
                .fillMaxSize(),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            backgroundColor = Color.White
        ) {
            Column {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = onBackClick,
                        modifier = Modifier.padding(start = 7.dp),
                        content = TopBarLambdas.backButtonContent
                    )

                    // Cached across recompositions and recomputed when the localization instance
                    // changes; isPickup picks either the pickup or the return key.
                    val title = remember(localization) {
                        localization.translate(
                            if (isPickup) {
                                "rent.select.location.pickup.title"
                            } else {
                                "rent.select.location.return.title"
                            }
                        )
                    }

                    // maxLines = 1 keeps a long translation on one line so the header height stays
                    // fixed.
                    Text(
                        text = title,
                        modifier = Modifier.padding(
                            start = 7.dp,
                            top = 18.dp,
                            bottom = 18.dp
                        ),
                        color = ColorPalette.paletteColor06,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 26.sp,
                        maxLines = 1,
                        style = MaterialTheme.typography.h5
                    )
                }

                Divider(
                    color = ColorPalette.paletteColor14
                )

                // Only the rows scroll, not the header, and the navigation bar padding keeps the
                // last row clear of the system navigation bar.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .navigationBarsPadding()
                        .padding(
                            bottom = 8.dp
                        )
                ) {
                    // An empty list renders no rows, leaving only the header and divider; each
                    // row's trailing slot gets empty content.
                    locations.forEach { location ->
                        ActionLabel(
                            text = location.title,
                            onClick = {
                                onItemClick(location.id)
                            },
                            trailing = TopBarLambdas.emptyContent,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The Hilt-provided view model supplies both the data and the click handlers.
 */
@Composable
fun LocationRoute(
    model: RentSelectLocationViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and a new localization value
    // recomposes the screen and retranslates the title.
    val localization by model.localizationRepository.localizations.collectAsStateWithLifecycle()

    val args = model.args

    // args.pickupLocation chooses the title and args.zones become the rows; tapped ids go straight
    // to onListItemClick.
    LocationPickerScreen(
        localization,
        onBackClick = model::onBackButtonClick,
        isPickup = args.pickupLocation,
        locations = args.zones,
        onItemClick = model::onListItemClick
    )

    previewNavBarDark()
}
