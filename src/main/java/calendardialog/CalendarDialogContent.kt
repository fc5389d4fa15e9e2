/*
 * Builds the body of a date-and-time dialog as a callable class: a header with a back button and
 * title, a scrolling list of months, a row of pickup and return pickers, and a confirm button. All
 * data comes in through the constructor, and taps go back out through onCancel, onDateSelected,
 * onPickupChanged, onReturnChanged and onDismiss. The only state it owns is the list scroll state
 * and the measured height of the first month. These two set how far the list starts scrolled, in
 * whole week rows.
 */
package calendardialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.CalendarMonth
import app.calendar.CalendarMonthView
import app.calendar.WeekRowHeight
import app.ui.base.rememberLocalized
import app.ui.components.IconTextButton
import app.ui.navigation.NavigationPadding
import androidx.compose.foundation.layout.systemBarsPadding
import app.ui.theme.ColorPalette
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.font.FontWeight
import core.data.app.Localization
import tormevan.app.ui.screens.rentalcalendar.TitledSection

/**
 * Each Pair joins a day string with its month, and all four Pairs go to every CalendarMonthView.
 * selectedRange also sets the starting scroll offset, and selectedDate decides whether the time
 * row shows.
 */
class CalendarDialogContent(
    private val selectedDate: Pair<String, CalendarMonth>?,
    private val strings: Localization,
    private val onDismiss: () -> Unit,
    private val enabled: Boolean,
    private val onCancel: () -> Unit,
    private val selectedRange: Pair<String, CalendarMonth>?,
    private val months: List<CalendarMonth>,
    private val onDateSelected: (String, CalendarMonth) -> Unit,
    private val startPair: Pair<String, CalendarMonth>?,
    private val endPair: Pair<String, CalendarMonth>?,
    private val pickupIndex: Int,
    private val pageSize: Int,
    private val onPickupChanged: (Int) -> Unit,
    private val returnIndex: Int,
    private val onReturnChanged: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back button calls onCancel, while onDismiss is wired only to the confirm
                // button at the bottom.
                IconButton(
                    onClick = onCancel,
                    modifier = Modifier.padding(start = 7.dp, top = 6.dp),
                    content = BackIconComposables.backIconLambda,
                )
                Text(
                    text = rememberLocalized(strings, "rent.calendar.title"),
                    modifier = Modifier.padding(start = 7.dp, top = 16.dp, bottom = 10.dp),
                    color = ColorPalette.paletteColor06,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 32.sp,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1,
                )
            }
            Divider(color = ColorPalette.paletteColor21)

            // weight(1f) gives the month list whatever height the header, time row and button
            // leave, so maxHeight below is the visible list height.
            BoxWithConstraints(modifier = Modifier.weight(1f)) {
                val boxSizePx = with(LocalDensity.current) { maxHeight.roundToPx() }
                // Holds 0 until the first month is measured; while it is 0 the scroll condition
                // below cannot hold, so no offset is applied before measurement.
                val firstItemHeight = remember { mutableIntStateOf(0) }
                val listState = rememberLazyListState()

                LazyColumn(state = listState) {
                    // Keys are year-month, so months must not hold the same month twice, because
                    // LazyColumn rejects duplicate keys.
                    itemsIndexed(
                        months,
                        key = { _, month -> "${month.year}-${month.monthNumber}" },
                    ) { index, month ->
                        var itemModifier: Modifier = Modifier
                        // Only the first month reports its size, because the offset logic compares
                        // just that month against the box height.
                        if (index == 0) {
                            itemModifier = itemModifier.onSizeChanged { size ->
                                firstItemHeight.intValue = size.height
                            }
                        }
                        Box(modifier = itemModifier) {
                            CalendarMonthView(month, onDateSelected, selectedDate, startPair, selectedRange, endPair)
                        }
                    }
                }

                val weekRowPx = with(LocalDensity.current) { WeekRowHeight.roundToPx() }
                // Reruns whenever the box height, the first month's measured height or
                // selectedRange changes, and acts only while the list is still on its first item.
                LaunchedEffect(boxSizePx, firstItemHeight.intValue, selectedRange) {
                    // When the first month is larger than the box, offset the list by whole week rows
                    if (listState.firstVisibleItemIndex == 0 && boxSizePx < firstItemHeight.intValue) {
                        // Integer division counts whole weeks: a range starting on day 17 gives 17
                        // / 7 = 2, so the list scrolls 2 × weekRowPx into the first month. A
                        // missing or non-numeric day gives 0 and no offset.
                        val day = selectedRange?.first?.toIntOrNull() ?: 0
                        listState.scrollToItem(0, day / 7 * weekRowPx)
                    }
                }
            }
            Divider(color = ColorPalette.paletteColor21)

            // Alpha 0 hides the time row when no date is chosen, but the row still takes its space
            // in the layout.
            Row(
                modifier = Modifier
                    .padding(start = 9.dp, top = 11.dp, end = 9.dp)
                    .alpha(if (selectedDate == null) 0f else 1f),
            ) {
                // pageSize is passed as timeFrameMinutes to both sections, so pickup and return
                // get the same value.
                TitledSection(
                    title = rememberLocalized(strings, "rent.calendar.pickup"),
                    selectedIndex = pickupIndex,
                    timeFrameMinutes = pageSize,
                    onSelected = onPickupChanged,
                )
                TitledSection(
                    title = rememberLocalized(strings, "rent.calendar.return"),
                    selectedIndex = returnIndex,
                    timeFrameMinutes = pageSize,
                    onSelected = onReturnChanged,
                )
            }
            Divider(modifier = Modifier.padding(top = 20.dp), color = ColorPalette.paletteColor21)
            // enabled affects only this confirm button; the back button and the pickers ignore it.
            IconTextButton(
                onClick = onDismiss,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = NavigationPadding.Bottom),
                text = rememberLocalized(strings, "rent.calendar.confirm"),
                enabled = enabled,
                shape = RoundedCornerShape(18),
            )
        }
    }
}
