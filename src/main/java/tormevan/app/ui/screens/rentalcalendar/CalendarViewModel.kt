/*
 * Backs the rental calendar screen. Constructor arguments are decoded from the saved state handle
 * into args, and a Container owns the CalendarViewState in viewModelScope. On the initial state
 * the container launches CalendarLoadCollector, and on error InitialStateLoader, each in a new
 * scope built from the coroutine context that the container passes. toDayItem turns a date-time
 * into the day label and month pair that the state's selections use.
 */
package tormevan.app.ui.screens.rentalcalendar

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.ui.base.Container
import app.ui.base.Container.ButtonState
import app.ui.base.Container.ContainerState
import app.calendar.CalendarMonth
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.ZonedDateTime
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import storage.DataLoader
import app.preferences2.RiderAppPreferencesRepository
import app.rent.repository.RentRepository
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache

class CalendarViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    val availabilityRepository: RiderSettingsCache,
    val clock: RiderAppPreferencesRepository,
    val analytics: RentRepository,
    val resourceProvider: DataLoader,
) : BaseViewModel<CalendarViewModel.CalendarViewState>() {
    /**
     * Selections are day-of-month labels paired with their month; rentCalendarTimeFrameMinutes
     * defaults to 15 and both time indexes default to 0.
     */
    data class CalendarViewState(
        val showAvailableCarsButton: ButtonState = ButtonState(),
        val months: List<CalendarMonth> = listOf(),
        val startDay: Pair<String, CalendarMonth>? = null,
        val endDay: Pair<String, CalendarMonth>? = null,
        val start: Pair<String, CalendarMonth>? = null,
        val end: Pair<String, CalendarMonth>? = null,
        val rentCalendarTimeFrameMinutes: Int = 15,
        val startTimeIndex: Int = 0,
        val endTimeIndex: Int = 0,
        val isConfirmButtonLoading: Boolean = false,
        val dialog: Any? = null,
    ) : ContainerState
    
    /**
     * Construction fails if argumentPlaceholder is absent; the value is URL-decoded as UTF-8
     * before Moshi parses it, and a JSON null makes the !! throw.
     */
    val args = Moshi.Builder().build().let { moshi ->
        val argument = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        moshi.adapter(CalendarDialogArgs::class.java).fromJson(URLDecoder.decode(argument, "utf-8"))!!
    }
    
    val container = Container(
        scope = viewModelScope,
        initialState = CalendarViewState(),
        onInitialState = { context: CoroutineContext ->
            CoroutineScope(context).launch(block = CalendarLoadCollector(this@CalendarViewModel, null) as suspend CoroutineScope.() -> Unit)
        },
        onError = { context: CoroutineContext ->
            CoroutineScope(context).launch(block = InitialStateLoader(this@CalendarViewModel))
        },
    )

    override fun container() = container
    
    companion object {
        /**
         * Day 7 of month 3 gives "7" paired with a CalendarMonth holding that year, 0, 3 and
         * MONDAY; the first CalendarMonth argument is always an empty string.
         */
        @JvmStatic
        fun CalendarViewModel.toDayItem(dateTime: ZonedDateTime) =
            dateTime.dayOfMonth.toString() to CalendarMonth("", dateTime.year, 0, dateTime.monthValue, DayOfWeek.MONDAY)
    }
}
