/*
 * Sets up the taxi calendar screen state from a URL-encoded JSON argument held in
 * SavedStateHandle. The constructor decodes it into args and derives the starting date and time
 * indexes, each held in a MutableStateFlow with a read-only StateFlow view. Date indexes are
 * shifted up by one, so 0 stands for no matching date. Time indexes point straight into args.times
 * and fall back to the first slot after the current clock time.
 */
package tormevan.app.ui.screens.taxicalendar

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.data.rider.LocalizationLoader
import app.ui.navigation.Navigator
import java.net.URLDecoder
import java.util.Calendar

class TaxiCalendarViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    val interactor: Navigator
) : ViewModel() {

    val args: TaxiCalendarArgs

    val selectedDateState: MutableStateFlow<Int>
    val selectedDateFlow: StateFlow<Int>

    val selectedTimeState: MutableStateFlow<Int>
    val selectedTimeFlow: StateFlow<Int>

    init {
        val moshi = Moshi.Builder().build()
        // A missing key throws here, so the screen cannot be built without its argument.
        val jsonPayload = savedStateHandle.get<String>("argumentPlaceholder")?:throw Throwable("argumentPlaceholder not set")
        val jsonString = URLDecoder.decode(jsonPayload, "utf-8")
        // The !! fails if the JSON is a literal null; a missing dates or times throws inside the
        // adapter instead.
        args = moshi.adapter(TaxiCalendarArgs::class.java).fromJson(jsonString)!!

        val initialDateIndex =
            if (args.selectedDate != null) {
                val index = args.dates.indexOfFirst { it.value == args.selectedDate }
                // Example: with dates [A, B, C] and selectedDate B, indexOfFirst gives 1, which is
                // stored as 2; a date not in the list gives 0.
                if (index >= 0) index + 1 else 0
            } else {
                0
            }
        selectedDateState =
            MutableStateFlow(initialDateIndex)
        selectedDateFlow = selectedDateState.asStateFlow()

        val initialTimeIndex =
            if (args.selectedTime != null) {
                val index = args.times.indexOfFirst { it.value == args.selectedTime }
                // A selectedTime that matches no entry is treated the same as no selection.
                if (index >= 0) {
                    index
                } else {
                    findNextTimeIndex()
                }
            } else {
                findNextTimeIndex()
            }
        selectedTimeState =
            MutableStateFlow(initialTimeIndex)
        selectedTimeFlow = selectedTimeState.asStateFlow()
    }

    /**
     * Reads args.times, so it can only be called after args is assigned in init.
     */
    private fun findNextTimeIndex(): Int {
        val calendar = Calendar.getInstance()
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)

        // Each time must look like "HH:mm". A value with no colon fails the destructuring, and
        // non-numeric parts fail toInt.
        return args.times
            .map { it.value.split(":") }
            .indexOfFirst { (hours, minutes) ->
                val hour = hours.toInt()
                val minute = minutes.toInt()
                // Only strictly later slots count. At 14:30, a 14:30 slot is skipped and 15:00 is
                // chosen. At 23:50 with no later slot, -1 becomes 0.
                hour > currentHour
                        || (hour == currentHour && minute > currentMinute)
            }
            .coerceAtLeast(0) // If not found, then choose first time of the day
    }
}
