/*
 * On confirm, turns the current pickup and return days and their slot indices into ISO date-time
 * strings. It then hands both strings to DataLoader along with callbacks built around the view
 * model. Each time is the slot index multiplied by the frame length in minutes, then split into
 * hours and minutes.
 */
package tormevan.app.ui.screens.rentalcalendar

import androidx.lifecycle.viewModelScope
import calendardialog.ConfirmButtonClickFailure
import calendardialog.ConfirmButtonClickSetLoading
import calendardialog.ConfirmButtonClickNavigate
import calendardialog.confirmButtonClick
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import storage.DataLoader

class ConfirmClickHandler(private val receiver: CalendarViewModel) : () -> Unit {
    override fun invoke() {
        val vm = receiver as CalendarViewModel
        vm.container.stateFlow.value.let {
            // Example: index 9 with a 30-minute frame gives 270 minutes, so hours = 4 and minutes
            // = 30.
            val startMinutes = it.startTimeIndex * it.rentCalendarTimeFrameMinutes
            // Confirming requires a pickup day. A null startDay throws here.
            val startDate = it.startDay!!.let {(day, month)->
                val hours = startMinutes / 60
                val minutes = startMinutes % 60
                // The day key must parse as an Int that is valid for the month. An hour value of
                // 24 or more makes LocalDateTime.of throw.
                LocalDateTime.of(month.year, month.monthNumber, day.toInt(), hours, minutes).format(DateTimeFormatter.ISO_DATE_TIME)
            }

            val endMinutes = it.endTimeIndex * it.rentCalendarTimeFrameMinutes
            // without a return day the rental ends on the pickup day
            val endDate = (it.endDay ?: it.startDay!!).let {(day, month)->
                val hours = endMinutes / 60
                val minutes = endMinutes % 60
                LocalDateTime.of(month.year, month.monthNumber, day.toInt(), hours, minutes).format(DateTimeFormatter.ISO_DATE_TIME)
            }

            // The callbacks are ConfirmButtonClickSetLoading, confirmButtonClick with both
            // strings, ConfirmButtonClickNavigate with both strings, and
            // ConfirmButtonClickFailure. DataLoader decides when each one runs.
            DataLoader.load(
                vm.resourceProvider,
                vm.viewModelScope,
                ConfirmButtonClickSetLoading(vm, null) as suspend () -> Unit,
                { confirmButtonClick(vm, startDate, endDate) },
                ConfirmButtonClickNavigate(vm, startDate, endDate, null) as suspend (Unit) -> Unit,
                ConfirmButtonClickFailure(vm, null) as suspend (Throwable) -> Boolean
            )
        }
    }
}
