/*
 * Draws the bottom sheet shown while a taxi ride is being looked for: a title row with a second
 * text, a divider, and two cancel controls. LookingForTaxiScreen gets its view model from Hilt and
 * turns cancelling into navigation to the cancel-ride route for the given ride id.
 * LookingForTaxiContent is the stateless layout beneath it. The sheet reports its measured height
 * through onSelect, and the second text starts from formatIndex(index) and is handed to a
 * LookingForTaxiEffect that is started and disposed along with index.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.extensions.pointerModifier
import app.ui.base.rememberLocalized
import androidx.compose.material.Text
import app.ui.components.ChipContent
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.foundation.clickable
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors as LocalThemeColorScheme
import app.util.formatIndex
import core.data.app.Localization
import moin.app.R
import tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel
import tormevan.app.ui.screens.quasavio.CancelTaxiRideArgs
import quasavio.buildRoute

/**
 * Binds the stateless content to navigation: cancelling opens the cancel-ride route for rideId,
 * while localization, onSelect and index pass straight through.
 */
@Composable
fun LookingForTaxiScreen(
    localization: Localization,
    onSelect: (Int) -> Unit,
    index: Int,
    rideId: Int,
    viewModel: LookingForTaxiViewModel = hiltViewModel(),
) {
    LookingForTaxiContent(
        localization = localization,
        onSelect = onSelect,
        index = index,
        onCancel = {
            viewModel.navigator.navigate(
                buildRoute(CancelTaxiRideArgs(rideId = rideId)),
            )
        },
    )
}

/**
 * Holds no view model and reaches callers only through the onSelect height report and the onCancel
 * callback.
 */
@Composable
internal fun LookingForTaxiContent(
    localization: Localization,
    onSelect: (Int) -> Unit,
    index: Int,
    onCancel: () -> Unit,
) {
    // The top-only rounding makes it read as a sheet anchored to the bottom. onSizeChanged fires
    // after the first layout and again on each size change, and it passes pixels, not dp.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            // Reports the measured height to the caller
            .onSizeChanged { size -> onSelect(size.height) },
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = Color.White,
        elevation = 14.dp,
    ) {
        Column(modifier = Modifier.navigationBarsPadding()) {
            Row(modifier = Modifier.padding(start = 24.dp, top = 22.dp, end = 24.dp, bottom = 16.dp)) {
                // weight(1f) gives the title the leftover width, so the second text keeps its
                // natural size at the row's end.
                Text(
                    text = rememberLocalized(localization, "taxi.ride.title.looking"),
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.paletteColor05,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W800,
                    lineHeight = 24.sp,
                    maxLines = 1,
                )

                // Keyed on index, so a new index discards the old state and starts again; for
                // example, index going from 2 to 3 rebuilds it with formatIndex(3).
                val searchText = remember(index) {
                    mutableStateOf(formatIndex(index))
                }

                Text(
                    text = searchText.value,
                    color = ColorPalette.paletteColor05,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 24.sp,
                    maxLines = 1,
                )
                // Updates the text while this entry is on screen
                DisposableEffect(index) {
                    // The effect gets the same state object the Text reads, so any write it makes
                    // to searchText.value recomposes that text.
                    val runnable = LookingForTaxiEffect(index, searchText)
                    runnable.start()
                    // Compose disposes this result when index changes or the row leaves
                    // composition, and it does so before the effect for a new index starts.
                    DisposableResult(runnable)
                }
            }

            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.paletteColor11,
            )
            Spacer(Modifier.height(40.dp))
            Row {
                // Equal-weight spacers on both sides centre the 62 dp circle; the same pattern
                // centres the chip below.
                Spacer(Modifier.weight(1f))
                // clip comes before background and clickable, so both the fill and the press
                // ripple stay inside the circle.
                Box(
                    modifier = Modifier
                        .size(62.dp)
                        .clip(CircleShape)
                        .background(ColorPalette.paletteColor22)
                        .clickable(onClick = { onCancel() }),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier.size(23.dp),
                        tint = ColorPalette.paletteColor07,
                    )
                }
                Spacer(Modifier.weight(1f))
            }
            Spacer(Modifier.height(1.dp))
            Row {
                Spacer(Modifier.weight(1f))
                // A second cancel control that calls the same onCancel as the circle, so either
                // tap has the same effect.
                ChipContent(
                    onClick = onCancel,
                    modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                    color = ColorPalette.paletteColor07,
                    text = rememberLocalized(localization, "taxi.ride.cancel"),
                    fontSize = 14.sp,
                    lineHeight = 19.sp,
                    fontWeight = FontWeight.W800,
                )
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
