/*
 * Forwards the dialog's parameters into a single call of ChooseDateAndTimeScreen, run as an
 * extension on the BoxScope it was given.
 */
package calendardialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.calendar.CalendarMonth
import core.data.app.Localization
import tormevan.app.ui.screens.rentalcalendar.ChooseDateAndTimeScreen

class CalendarDialogEntry(
    private val scope: BoxScope,
    private val strings: Localization,
    private val months: List<CalendarMonth>,
    private val onDismiss: () -> Unit,
    private val onDateSelected: (String, CalendarMonth) -> Unit,
    private val startPair: Pair<String, CalendarMonth>?,
    private val endPair: Pair<String, CalendarMonth>?,
    private val minPair: Pair<String, CalendarMonth>?,
    private val maxPair: Pair<String, CalendarMonth>?,
    private val onConfirm: () -> Unit,
    private val pickupIndex: Int,
    private val pageSize: Int,
    private val returnIndex: Int,
    private val onPickupChanged: (Int) -> Unit,
    private val onReturnChanged: (Int) -> Unit,
    private val enabled: Boolean
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so their order must match ChooseDateAndTimeScreen's
        // parameters. Swapping same-typed values, such as pickupIndex and returnIndex or any two
        // Pairs, would still compile.
        scope.ChooseDateAndTimeScreen(
            strings, months, onDismiss, onDateSelected,
            startPair, endPair, minPair, maxPair, onConfirm,
            pickupIndex, pageSize, returnIndex, onPickupChanged, onReturnChanged,
            enabled
        )
    }
}
