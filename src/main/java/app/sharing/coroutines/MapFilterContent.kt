/*
 * Renders the body of the map filter sheet. A header row shows the title, a badge with the
 * selected count, and either a clear action or a close button. Below it come a divider, the
 * vehicle-type option list and optional parking and station switches. It holds no state of its
 * own: every change leaves through the callbacks, and the caller passes the new values back in on
 * the next composition. Its pieces are emitted as siblings, so the composable hosting it decides
 * how they stack.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.sharing.coroutines

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.base.rememberLocalized
import androidx.compose.material.Text
import app.ui.components.Switch
import androidx.compose.foundation.clickable
import app.ui.theme.ColorPalette
import app.ui.theme.LocalAppColors
import core.data.app.Localization
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A null parkingFilter or stationFilter means that filter is unavailable and its row is left out.
 * collapsed hides the clear action even when options are selected.
 */
@Composable
fun MapFilterContent(
    options: List<String>,
    parkingFilter: Boolean?,
    stationFilter: Boolean?,
    selectedOptions: List<String>,
    collapsed: Boolean,
    onClearFilter: () -> Unit,
    title: String,
    resources: Localization,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onOptionToggled: (String, Boolean) -> Unit,
    context: Context,
    onParkingChanged: (Boolean) -> Unit,
    onStationChanged: (Boolean) -> Unit,
) {
    // Header: the left padding is fixed here, while the right edge gets its padding from whichever
    // trailing control is shown.
    Row(
        modifier = Modifier.padding(start = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this inner row all the width left after the trailing clear or close
        // control, so that control keeps its size next to a long title.
        Row(
            modifier = Modifier.weight(1f).padding(top = 18.dp, bottom = 18.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Title
            Text(
                text = title,
                color = ColorPalette.paletteColor06,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 26.sp,
                maxLines = 1,
            )

            // The count badge appears only with at least one selection. For example, three
            // selected options show "3" in a 24dp circle.
            if (selectedOptions.isNotEmpty()) {
                // Badge
                Box(
                    modifier = Modifier.padding(start = 10.dp)
                            .clip(CircleShape)
                            .background(color = LocalAppColors.current.surface)
                            .size(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // Count
                    Text(
                        text = selectedOptions.size.toString(),
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 17.sp,
                        maxLines = 1,
                    )
                }
            }

            // Absorbs the remaining width inside the inner row, keeping the title and badge packed
            // at the start.
            Spacer(Modifier.weight(1f))
        }

        // The clear action needs both a selection and an expanded state. With nothing selected, or
        // with collapsed true, the close button appears instead.
        if (selectedOptions.isNotEmpty() && !collapsed) {
            // clip comes before clickable so the press feedback follows the rounded shape. The
            // inner padding comes after it so the padded area is also tappable. heightIn keeps at
            // least a 48dp touch height, and widthIn caps long localized text at 150dp.
            Box(
                modifier = Modifier.padding(end = 16.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .heightIn(min = 48.dp)
                        .clickable(onClick = { onClearFilter() })
                        .padding(start = 8.dp, end = 8.dp)
                        .widthIn(max = 150.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Clear
                Text(
                    text = rememberLocalized(
                        resources,
                        "map.filter.clear.text",
                    ),
                    color = ColorPalette.paletteColor27,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 19.sp,
                    maxLines = 1,
                )
            }
        } else {
            // hide() is a suspend call that animates the sheet away, so it runs in the passed
            // scope. onDismiss is called only after the hide completes.
            IconButton(
                onClick = {
                    coroutineScope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                },
                modifier = Modifier.padding(end = 12.dp),
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }

    // Full-width line separating the header from the filters below.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        color = ColorPalette.paletteColor14,
    )

    Spacer(Modifier.height(16.dp))

    // The list is shown only for two or more options; with zero or one option it is skipped,
    // together with its trailing divider.
    if (options.size > 1) {
        // Item content is built by VehicleTypeListContent from the same options, selection,
        // collapsed flag, toggle callback, context and resources.
        LazyColumn(
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = VehicleTypeListContent(
                options,
                selectedOptions,
                collapsed,
                onOptionToggled,
                context,
                resources,
            ),
        )

        // Separates the list from the switches only when at least one switch row follows. Because
        // it sits inside the list branch, there is no divider when the list is hidden.
        if (parkingFilter != null || stationFilter != null) {
            Divider(
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 16.dp,
                    end = 24.dp,
                    bottom = 4.dp,
                ),
                color = ColorPalette.paletteColor14,
            )
        }
    }

    // The switch shows the current parkingFilter value and reports flips through onParkingChanged.
    // It moves only when the caller recomposes with the new value.
    if (parkingFilter != null) {
        Row(
            modifier = Modifier.padding(
                horizontal = 24.dp,
                vertical = 12.dp,
            ),
            verticalAlignment = Alignment.Top,
        ) {
            // Parking
            Text(
                text = rememberLocalized(resources, "map.filter.parking.title"),
                modifier = Modifier.weight(1f),
                color = ColorPalette.paletteColor05,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                lineHeight = 21.sp,
                maxLines = 1,
            )

            Switch(parkingFilter, onParkingChanged)
        }
    }

    // Same pattern as the parking row. It renders below parking when both are present.
    if (stationFilter != null) {
        Row(
            modifier = Modifier.padding(
                horizontal = 24.dp,
                vertical = 12.dp,
            ),
            verticalAlignment = Alignment.Top,
        ) {
            // Station
            Text(
                text = rememberLocalized(resources, "map.filter.station.title"),
                modifier = Modifier.weight(1f),
                color = ColorPalette.paletteColor05,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
                lineHeight = 21.sp,
                maxLines = 1,
            )

            Switch(stationFilter, onStationChanged)
        }
    }

    // Fixed bottom gap so the last row does not sit on the sheet's edge.
    Spacer(
        Modifier.height(24.dp).fillMaxWidth(),
    )
}
