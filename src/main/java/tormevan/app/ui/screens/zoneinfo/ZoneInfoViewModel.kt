/*
 * View model for the zone info sheet: it decodes URL-encoded JSON arguments from saved state on
 * first access, closes the sheet with NavigateUp, and formats the clock time at which the zone's
 * current or next work-hour slot ends.
 */
package tormevan.app.ui.screens.zoneinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.preferences.toDate
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.first
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import app.preferences2.RiderAppPreferencesRepository
import tormevan.app.data.map.ZoneEntity
import java.net.URLDecoder
import java.time.Duration
import javax.inject.Inject

@HiltViewModel
class ZoneInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val repository: LocalizationLoader,
    val zoneRepository: RiderAppPreferencesRepository,
    val dispatcher: Navigator
) : ViewModel() {

    val args by lazy {
        Moshi.Builder().build().let { moshi ->
            val argsEncoded = savedStateHandle.get<String>("argumentPlaceholder")
                ?: throw Throwable("argumentPlaceholder not set")
            moshi.adapter(ZoneInfoArgs::class.java)
                .fromJson(URLDecoder.decode(argsEncoded, "utf-8"))
        }
    }

    /** The arguments as the sheet reads them (parsed on first use). */
    val lazyArgs: Lazy<ZoneInfoArgs> = lazy { args!! }

    /** Closes the zone sheet. */
    fun onCloseButtonClick() {
        dispatcher.sendEvent(NavigationEvent.NavigateUp)
    }

    suspend fun timeIn24Hours(args: ZoneInfoArgs): String {
        // No slots gives an empty string before preferences are read.
        if (args.workHours.isEmpty()) return ""
        val riderPreferences = zoneRepository.getPreferences().first()
        val riderTime = riderPreferences.toDate()
        // Slot ends are compared with this value below, so they share its seconds scale, topped by
        // 7 * 24 * 60 * 60 = 604800.
        val riderZoneStartSeconds = ZoneEntity.secondsSinceWeekStart(args.timezone, riderTime)
        val workHoursSorted = args.workHours.sortedWith(ZoneInfoSlotComparator())
        // First slot, by end order, ending after now; if every slot has ended, the last one is
        // kept.
        val relevantWorkHours = workHoursSorted.find { it[1] > riderZoneStartSeconds } ?: workHoursSorted.last()
        // A slot ending at 604800 runs on into the earliest-ending slot when that starts at 0:
        // with [[0, 3600], [590400, 604800]] and now 600000, the end becomes 3600.
        val endTimeSeconds = if (relevantWorkHours[1] == 7 * 24 * 60 * 60 && workHoursSorted.first()[0] == 0) {
            workHoursSorted.first()[1]
        } else {
            relevantWorkHours[1]
        }
        // Only the time of day is shown: 3600 % 86400 = 3600 gives "01:00", and 66600 gives
        // "18:30".
        return Duration.ofSeconds((endTimeSeconds % (24 * 3600)).toLong()).let { dur ->
            "%02d:%02d".format(dur.toHours(), dur.toMinutes() % 60)
        }
    }
}
