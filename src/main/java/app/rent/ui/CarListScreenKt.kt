/*
 * Renders a bottom-sheet list of rental vehicles and wires it to a view model. CarListScreen reads
 * the title and cars from the view model's args and collects the selected id as state. It passes
 * these, with the view model's back and item-click handlers, into CarListContent, which draws the
 * sheet header and a lazy list. Each row, CarListItem, binds its model into a CarItemClickHandler.
 * When a row is selected, its background animates and its bottom divider gives way to a progress
 * bar.
 */
package app.rent.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.extensions.bottomSheetStyle
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import coil.compose.AsyncImage
import tormevan.app.data.rent.RentVehicleModel
import tormevan.app.ui.screens.rentalcarlist.CarListViewModel

@Composable
fun CarListContent(
    onBack: () -> Unit,
    title: String,
    models: List<RentVehicleModel>,
    onSelect: (Int) -> Unit,
    selectedId: Int?,
) {
    // The 70 dp top padding pushes the whole sheet down, and the small pill drawn next sits just
    // above the sheet as a handle marker.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 70.dp)
    ) {
        Box(
            modifier = Modifier
                .size(34.dp, 4.dp)
                .align(Alignment.CenterHorizontally)
                .background(Color.Black.copy(alpha = 0.2f), CircleShape)
        )
        // Only the top corners are rounded, so the sheet meets the screen bottom squarely, and
        // fillMaxSize lets it take all the height left below the handle.
        Surface(
            modifier = Modifier
                .bottomSheetStyle()
                .padding(top = 6.dp)
                .fillMaxSize(),
            shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
            color = Color.White,
            elevation = 14.dp
        ) {
            Column {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onBack, modifier = Modifier.padding(start = 7.dp)) {
                        BackButtonComposableSingletons.backButtonLambda()
                    }
                    // maxLines = 1 keeps the header a single row high whatever the title length.
                    Text(
                        modifier = Modifier.padding(start = 7.dp, top = 18.dp, bottom = 18.dp),
                        text = title,
                        fontSize = 20.sp,
                        color = ColorPalette.paletteColor06,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 26.sp,
                        maxLines = 1
                    )
                }
                Divider(color = ColorPalette.paletteColor14)
                // Keeps the last items clear of the navigation bar
                val density = LocalDensity.current
                // The inset is read in pixels and converted to dp with the current density so it
                // can be added to the 8 dp padding; a 48 dp navigation bar, for example, gives 56
                // dp of bottom padding.
                val navigationBarsBottom = with(density) {
                    WindowInsets.navigationBars.getBottom(density).toDp()
                }
                LazyColumn(
                    contentPadding = PaddingValues(bottom = 8.dp + navigationBarsBottom),
                ) {
                    // VehicleListContent is called with the cars, the selection callback and the
                    // selected id, and the function it returns is invoked with this LazyColumn's
                    // scope, so its items are added inside this list.
                    VehicleListContent(models, onSelect, selectedId)(this)
                }
            }
        }
    }
}

@Composable
fun CarListScreen(
    viewModel: CarListViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle recomposes the screen whenever the view model's selected id
    // changes and stops collecting while the lifecycle is below started.
    val selectedId by viewModel.selectedId.collectAsStateWithLifecycle()
    // Title and cars are read from the view model's args on each recomposition; only the selection
    // is observed as state.
    val args = viewModel.args.availableCarsResponse
    CarListContent(
        viewModel::onBackButtonPressed,
        args.title,
        args.cars,
        viewModel::onListItemClick,
        selectedId
    )
    // The system back gesture calls the same onBackButtonPressed as the header's back button, so
    // both paths behave alike.
    BackHandler {
        viewModel.onBackButtonPressed()
    }
}

@Composable
fun CarListItem(
    model: RentVehicleModel,
    onClick: (RentVehicleModel) -> Unit,
    isSelected: Boolean
) {
    // The transition follows isSelected, and the lambda parameter is that same flag, so the
    // background animates to paletteColor22 when the row becomes selected and back to white
    // otherwise.
    val transition = updateTransition(targetState = isSelected, label = "isLoading")
    val backgroundColor by transition.animateColor { loading ->
        if (loading) ColorPalette.paletteColor22 else Color.White
    }
    // CarItemClickHandler binds this row's model, turning the model-taking callback into the
    // no-argument handler that clickable expects.
    Column(
        modifier = Modifier
            .clickable(onClick = CarItemClickHandler(onClick, model))
            .background(backgroundColor)
    ) {
        Row(
            modifier = Modifier.padding(top = 13.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Width is applied before padding, so the 12 dp start padding comes out of the 103 dp,
            // leaving 91 dp for the image itself.
            AsyncImage(
                model = model.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .width(103.dp)
                    .padding(start = 12.dp)
            )
            Column(
                modifier = Modifier.padding(start = 17.dp, end = 24.dp)
            ) {
                // Explicit size, colour, weight and line height override the matching values of
                // the h5 style, which fills in only what is not set here.
                Text(
                    modifier = Modifier.padding(top = 3.dp),
                    text = model.name,
                    fontSize = 14.sp,
                    color = ColorPalette.paletteColor06,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 19.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5
                )
                // A car with no extras gets no extras line; otherwise they are joined with a
                // bullet, so ["AC", "GPS"] shows as "AC • GPS".
                if (model.extras.isNotEmpty()) {
                    Text(
                        modifier = Modifier.padding(top = 3.dp),
                        text = model.extras.joinToString(" \u2022 "),
                        fontSize = 12.sp,
                        color = ColorPalette.paletteColor07,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        maxLines = 1,
                        style = MaterialTheme.typography.h5
                    )
                }
                Text(
                    modifier = Modifier.padding(top = 5.dp),
                    text = model.price,
                    fontSize = 12.sp,
                    color = ColorPalette.paletteColor07,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 16.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.h5
                )
            }
        }
        // The box is fixed at 4 dp tall, so switching between the progress bar and the divider
        // never changes the row height.
        Box(
            modifier = Modifier.height(4.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            // A selected row shows a full-width indeterminate progress bar, while an unselected
            // row shows a divider inset 24 dp on each side.
            if (isSelected) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(1f),
                    color = LocalThemeColorScheme.current.surface
                )
            } else {
                Divider(
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                    color = ColorPalette.paletteColor11
                )
            }
        }
    }
}
