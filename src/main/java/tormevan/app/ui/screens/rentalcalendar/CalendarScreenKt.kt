/*
 * Shows a full-screen dialog for choosing a rental pickup day, a return day and a time slot for
 * each. CalendarScreen collects the view model's state and localization flows and passes their
 * fields to ChooseDateAndTimeScreen, together with handler objects that wrap the view model. Those
 * handlers write user input back into the view model's state, and each new state value recomposes
 * the dialog. ChooseDateAndTimeScreen places a card at the bottom of the dialog and fills it with
 * CalendarDialogContent. TitledSection pairs a title with a time slot picker.
 */
package tormevan.app.ui.screens.rentalcalendar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calendar.CalendarMonth
import calendardialog.CalendarDialogContent
import calendardialog.TimeSlotPickerContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.window.Dialog
import app.ui.theme.ColorPalette
import core.data.app.Localization

@Composable
fun CalendarScreen(
    model: CalendarViewModel = hiltViewModel()
) {
    // Lifecycle-aware collection stops reading the flow while the screen is below the started
    // state, and `by` makes every emission trigger recomposition.
    val state by model.observeState().collectAsStateWithLifecycle()
    val strings by model.repository.localizations.collectAsStateWithLifecycle()

    // Dismissing the dialog and the explicit dismiss callback below both use a
    // DismissRequestHandler, so both take the same navigation path.
    Dialog(onDismissRequest = DismissRequestHandler(model)) {
        Box(Modifier.fillMaxSize()) {
        // The Box exists because ChooseDateAndTimeScreen is a BoxScope extension that needs
        // `align`. `enabled` is false while the confirm request is loading, which blocks further
        // input.
        ChooseDateAndTimeScreen(
            strings = strings,
            months = state.months,
            onDismiss = DismissRequestHandler(model),
            onDateSelected = DayClickHandler(model),
            startDay = state.startDay,
            endDay = state.endDay,
            start = state.start,
            end = state.end,
            onConfirm = ConfirmClickHandler(model),
            timeFrameMinutes = state.rentCalendarTimeFrameMinutes,
            startTimeIndex = state.startTimeIndex,
            endTimeIndex = state.endTimeIndex,
            onPickupTimeSelected = PickupTimeHandler(model),
            onReturnChanged = ReturnTimeHandler(model),
            enabled = !state.isConfirmButtonLoading,
        )
        }
    }

}


@Composable
fun BoxScope.ChooseDateAndTimeScreen(
    strings: Localization,
    months: List<CalendarMonth>,
    onDismiss: () -> Unit,
    onDateSelected: (String, CalendarMonth) -> Unit,
    startDay: Pair<String, CalendarMonth>?,
    endDay: Pair<String, CalendarMonth>?,
    start: Pair<String, CalendarMonth>?,
    end: Pair<String, CalendarMonth>?,
    onConfirm: () -> Unit,
    startTimeIndex: Int,
    timeFrameMinutes: Int,
    endTimeIndex: Int,
    onPickupTimeSelected: (Int) -> Unit,
    onReturnChanged: (Int) -> Unit,
    enabled: Boolean,
) {
    // The card is pinned to the bottom, takes the full width and height, and has rounded top
    // corners only. Navigation bar padding keeps its content above the system bar.
    Card(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(top = 12.dp)
            .fillMaxHeight(),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        backgroundColor = Color.White,
    ) {
        // Argument names and values do not pair up by name. The confirm action goes in as
        // onDismiss, the dismiss action as onCancel, startDay as selectedDate, endDay as
        // startPair, and the minute frame as pageSize. Keep this pairing when editing. The
        // trailing `()` invokes whatever CalendarDialogContent returns.
        CalendarDialogContent(
            selectedDate = startDay,
            strings = strings,
            onDismiss = onConfirm,
            enabled = enabled,
            onCancel = onDismiss,
            selectedRange = start,
            months = months,
            onDateSelected = onDateSelected,
            startPair = endDay,
            endPair = end,
            pickupIndex = startTimeIndex,
            pageSize = timeFrameMinutes,
            onPickupChanged = onPickupTimeSelected,
            returnIndex = endTimeIndex,
            onReturnChanged = onReturnChanged,
        )()
    }
}

/**
 * Being a RowScope extension lets the column take a weighted share of the row's width alongside
 * its siblings.
 */
@Composable
fun RowScope.TitledSection(
    title: String,
    timeFrameMinutes: Int,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.weight(1f, fill = true),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            color = ColorPalette.paletteColor05,
            fontSize = 16.sp,
            fontWeight = FontWeight.W800,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
            maxLines = 1,
            style = MaterialTheme.typography.h5,
        )
        Surface(
            modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 8.dp),
            color = Color.White,
        ) {
            // The frame length, selected slot index and callback go to the picker unchanged.
            TimeSlotPickerContent(timeFrameMinutes, selectedIndex, onSelected)
        }
    }
}
