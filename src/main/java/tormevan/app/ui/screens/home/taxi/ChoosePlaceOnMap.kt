/*
 * Draws the map pin marker and the bottom card used to confirm a place picked on the map. MapPin
 * layers a position-specific marker over a base pin shape. ConfirmPlaceCard centres a large MapPin
 * in the free space above a white, round-topped panel. It reports the panel's measured height to
 * the caller through onHeightChanged. The panel shows a small pin, the place title and an optional
 * loading spinner, followed by a confirm button that is enabled only when the title is non-blank
 * and nothing is loading.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.IconTextButton
import androidx.compose.material.Text
import app.ui.components.LoadingAnimation
import app.ui.base.rememberLocalized
import core.data.app.Localization
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.CircleShape
import moin.app.R
import app.ui.navigation.NavigationPadding
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors as LocalThemeColorScheme

/**
 * Box stacks its children in call order, so the marker icon drawn second sits on top of the base
 * pin. Both icons pass a null content description, so neither is announced by accessibility
 * services.
 */
@Composable
fun MapPin(modifier: Modifier, position: TaxiHomeUiState.WaypointPosition) {
    Box(modifier) {
        // The `when` has no else branch, so it must cover every WaypointPosition value; adding a
        // position requires adding a drawable branch here.
        val markerBackground =
            when (position) {
                TaxiHomeUiState.WaypointPosition.Start -> R.drawable.map_pin_start
                TaxiHomeUiState.WaypointPosition.Mid -> R.drawable.map_pin_mid
                TaxiHomeUiState.WaypointPosition.End -> R.drawable.map_pin_end
            }
        // Base pin shape, tinted with the current theme's surface colour so it follows light or
        // dark theming.
        Icon(
            painterResource(R.drawable.map_pin),
            null,
            tint = LocalThemeColorScheme.current.surface
        )
        // The start, mid or end marker is always tinted white, whatever the theme.
        Icon(painterResource(markerBackground), null, tint = Color.White)
    }
}

/**
 * The large pin floats over the map, the panel sits at the bottom, and the caller receives the
 * panel's height in pixels via onHeightChanged.
 */
@Composable
fun ConfirmPlaceCard(
    localization: Localization,
    onHeightChanged: (Int) -> Unit,
    position: TaxiHomeUiState.WaypointPosition,
    title: String,
    isLoading: Boolean,
    onConfirm: () -> Unit,
    showOutline: Boolean
) {
    Column {
        // This spacer and the one below each take weight 1f, so they split the leftover height
        // equally; the 60 dp bottom padding on the pin then raises it above that midpoint.
        Spacer(modifier = Modifier.weight(1f))
        MapPin(Modifier.padding(bottom = 60.dp).size(60.dp).align(Alignment.CenterHorizontally), position = position)
        Spacer(modifier = Modifier.weight(1f))
        // onSizeChanged comes after padding(top = 4.dp) in the modifier chain, so the reported
        // height excludes that 4 dp. The callback fires again whenever the panel's size changes,
        // for example when the title or spinner changes the row height.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .onSizeChanged { onHeightChanged(it.height) },
            shape = RoundedCornerShape(
                topStart = 24.dp,
                topEnd = 24.dp
            ),
            color = Color.White,
            elevation = 14.dp
        ) {
            // Keeps the row and the button clear of the system navigation bar.
            Column(Modifier.navigationBarsPadding()) {
                // Modifier order matters here: the outer 24/32 dp padding acts as a margin, the
                // rounded grey background is drawn inside it, and the 14 dp start padding then
                // insets the pin from the background's left edge. The row is at least 48 dp tall.
                Row(
                    Modifier.fillMaxWidth()
                        .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 0.dp)
                        .background(
                            ColorPalette.paletteColor22,
                            RoundedCornerShape(14.dp)
                        )
                        .padding(
                            start = 14.dp,
                            top = 0.dp,
                            bottom = 0.dp,
                            end = 0.dp
                        )
                        .heightIn(min = 48.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MapPin(
                        Modifier
                            .padding(end = 10.dp)
                            .size(25.dp),
                        position = position
                    )
                    // weight(1f) gives the title all the width left after the pin. The end padding
                    // shrinks from 14 dp to 4 dp while loading so the spinner fits, and long
                    // titles are cut to a single line.
                    Text(
                        title,
                        Modifier
                            .weight(1f)
                            .padding(
                                start = 0.dp,
                                end = if (isLoading) 4.dp else 14.dp,
                                top = 0.dp,
                                bottom = 0.dp
                            ),
                        color = ColorPalette.paletteColor06,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 22.sp,
                        maxLines = 1
                    )
                    // The spinner appears only while isLoading is true, which also disables the
                    // confirm button.
                    if (isLoading) {
                        LoadingAnimation(
                            size = 30f,
                            color = ColorPalette.paletteColor07
                        )
                    }
                }
                // The button is disabled for a blank title, for example "   ", or while loading.
                // Its label comes from the localization key, and showOutline switches it to the
                // outlined style.
                IconTextButton(
                    onClick = onConfirm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 24.dp,
                            top = 28.dp,
                            end = 24.dp,
                            bottom = NavigationPadding.Bottom
                        ),
                    enabled = !title.isBlank() && !isLoading,
                    text = rememberLocalized(localization, "taxi.choose.destination.choose.on.map.confirm"),
                    shape = CircleShape,
                    outlined = showOutline
                )
            }
        }
    }
}
