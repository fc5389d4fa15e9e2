/*
 * Applies a tapped day to the selection. When only a pickup day is set, compareScores orders it
 * against the tap, and the result either replaces the pickup day or sets the return day. An equal
 * result changes nothing. With no pickup day yet, or with both days set, the tap starts a new
 * selection and clears the return day.
 */
package tormevan.app.ui.screens.rentalcalendar

import app.calendar.CalendarMonth
import calendar.compareScores

class DayClickHandler(private val receiver: CalendarViewModel) : (String, CalendarMonth) -> Unit {
    override fun invoke(dayKey: String, month: CalendarMonth) {
        val vm = receiver as CalendarViewModel
        vm.container.stateFlow.value.let { state ->
            val start = state.startDay
            if (start != null && state.endDay == null) {
                // an earlier day replaces the pickup day, a later one becomes the return day
                val comparison = compareScores(start, Pair(dayKey, month))
                when {
                    comparison > 0 ->
                        vm.reduce(null, DaySelectionUpdate(dayKey, month))

                    comparison < 0 -> {
                        vm.reduce(null, DayEndSelectionUpdate(dayKey, month))
                    }

                    else -> {}
                }
            } else {
                vm.reduce(null, DayStartSelectionUpdate(dayKey, month))
            }
        }
    }
}
