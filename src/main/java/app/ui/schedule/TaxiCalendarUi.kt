/*
 * Shows a bottom sheet where the user picks a date and time for a scheduled taxi ride from two
 * wheel pickers, then hands the choice back through navigation. TaxiCalendarScreen collects
 * localization and the two selected indices from the view model's flows and passes them into
 * ScheduleContent. ScheduleContent keeps no state and reports every wheel change back through
 * callbacks that write the view model's state. Date index 0 is an extra first wheel entry with no
 * matching date: while it is selected, the time wheel is hidden and choosing returns a null date
 * and time. Close, cancel and system back all pop the same route without a result.
 */
package app.ui.schedule

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import app.ui.components.BottomSheetTitle
import app.ui.components.IconTextButton
import app.ui.components.WheelPicker
import app.ui.navigation.NavigationEvent
import app.ui.navigation.NavigationPadding
import core.data.app.Localization
import tormevan.app.data.taxi.ScheduledDate
import tormevan.app.data.taxi.ScheduledTime
import tormevan.app.ui.screens.taxicalendar.TaxiCalendarViewModel

object TaxiCalendarUi {

    /**
     * Draws the sheet only from its arguments, so a wheel moves for good only when the caller
     * feeds the index reported through onDateSelected or onTimeSelected back in as
     * selectedDateIndex or selectedTimeIndex.
     */
    @Composable
    fun ScheduleContent(
        localization: Localization,
        dates: List<ScheduledDate>,
        times: List<ScheduledTime>,
        selectedDateIndex: Int,
        selectedTimeIndex: Int,
        onDateSelected: (Int) -> Unit,
        onTimeSelected: (Int) -> Unit,
        onClose: () -> Unit,
        onChoose: () -> Unit
    ) {
        BottomSheetTitle(
            onClose = onClose,
            title = rememberLocalized(localization, "taxi.scheduled.ride.choose.time")
        ) {
            // The 35 dp gap between the two dividers below is about one fifth of this 176 dp
            // height (176 / 5 = 35.2). With five visible rows, the band therefore frames the
            // centered row.
            Box(
                Modifier.height(176.dp),
                contentAlignment = Alignment.Center
            ) {
                // Selection band drawn behind the centered picker rows
                Column(Modifier) {
                    HorizontalDivider(
                        Modifier.fillMaxWidth(),
                        color = Color.Black.copy(alpha = 0.2f)
                    )
                    Spacer(Modifier.height(35.dp))
                    HorizontalDivider(
                        Modifier.fillMaxWidth(),
                        color = Color.Black.copy(alpha = 0.2f)
                    )
                }
                // Box draws its children in order, so this Row is placed after the divider Column
                // and its wheels paint over the selection band.
                Row(
                    Modifier,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The count is one larger than the date list because index 0 is an extra entry
                    // with no date behind it. With 3 dates the wheel has 4 entries, and onChoose
                    // maps wheel index 2 to dates[1]. ScheduledDateItem is given the whole list
                    // and the raw wheel index.
                    WheelPicker(
                        modifier = Modifier.weight(1f),
                        startIndex = selectedDateIndex,
                        count = dates.size + 1,
                        visibleItems = 5,
                        onIndexChanged = onDateSelected,
                        scrolling = true
                    ) { index ->
                        ScheduledDateItem(localization, dates).invoke(this, index, currentComposer, 0)
                    }

                    // While index 0 is selected, an empty box with the same weight takes the time
                    // wheel's place, so the date wheel keeps half the row width.
                    if (selectedDateIndex == 0) {
                        Box(
                            Modifier.weight(1f)
                        )
                    } else {
                        // This wheel is built again each time the date leaves index 0. It starts
                        // from the stored selectedTimeIndex, so an earlier time choice reappears,
                        // and its index maps straight to times with no offset.
                        WheelPicker(
                            modifier = Modifier.weight(1f),
                            startIndex = selectedTimeIndex,
                            count = times.size,
                            visibleItems = 5,
                            onIndexChanged = onTimeSelected,
                            scrolling = false
                        ) { index ->
                            ScheduledTimeItem(times).invoke(this, index, currentComposer, 0)
                        }
                    }
                }
            }

            // The confirm button only calls onChoose, which reads the current selection itself and
            // builds the result.
            IconTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 0.dp)
                    .heightIn(min = 50.dp),
                text = rememberLocalized(localization, "taxi.scheduled.ride.choose.button"),
                onClick = onChoose
            )

            // Cancel shares onClose with the title's close action.
            IconTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, top = 8.dp, bottom = NavigationPadding.Bottom)
                    .heightIn(min = 50.dp),
                text = rememberLocalized(localization, "prompt_cancel"),
                onClick = onClose,
                outlined = true
            )
        }
    }

    /**
     * Gets its view model through Hilt. collectAsStateWithLifecycle stops collecting the three
     * flows while the lifecycle is below STARTED.
     */
    @Composable
    fun TaxiCalendarScreen(
        model: TaxiCalendarViewModel = hiltViewModel()
    ) {
        val localization by model.repository.localizations.collectAsStateWithLifecycle()
        val selectedDate by model.selectedDateFlow.collectAsStateWithLifecycle()
        val selectedTime by model.selectedTimeFlow.collectAsStateWithLifecycle()

        ScheduleContent(
            localization = localization,
            dates = model.args.dates,
            times = model.args.times,
            selectedDateIndex = selectedDate,
            selectedTimeIndex = selectedTime,
            onDateSelected = { model.selectedDateState.value = it },
            onTimeSelected = { model.selectedTimeState.value = it },
            onClose = {
                model.interactor.navigate(
                    NavigationEvent.PopBackStackUpTo(
                        "taxiCalendarRoute/{argumentPlaceholder}",
                        inclusive = true
                    )
                )
            },
            onChoose = {
                val result = if (model.selectedDateFlow.value == 0) {
                    // Index 0 means no date was picked. Both fields are null and the time index is
                    // ignored.
                    TaxiCalendarResult(null, null)
                } else {
                    // The selection is read from the flows' current values when the button is
                    // clicked. Subtracting one skips the extra first entry, so wheel index 1 gives
                    // dates[0].
                    val date = model.args.dates[model.selectedDateFlow.value - 1]
                    // The time index is used as it is, because the time wheel has no extra entry.
                    val time = model.args.times[model.selectedTimeFlow.value]
                    TaxiCalendarResult(date, time)
                }
                model.interactor.navigate(
                    NavigationEvent.PopBackStackUpTo(
                        "taxiCalendarRoute/{argumentPlaceholder}",
                        inclusive = true,
                        result = NavigationEvent.NavigationResultItem(result, "TaxiCalendarResult", null)
                    )
                )
            }
        )

        // Takes over the system back press and pops the calendar route, including itself, just as
        // onClose does, with no result attached.
        BackHandler {
            model.interactor.navigate(
                NavigationEvent.PopBackStackUpTo(
                    "taxiCalendarRoute/{argumentPlaceholder}",
                    inclusive = true
                )
            )
        }
    }
}
