/*
 * Combines the localization flow with the non-null rider settings. On each emission it reads the
 * current time from the clock preferences, builds one CalendarMonth from the current month through
 * the last bookable day, and passes the list to the view model's reducer. collect() suspends the
 * caller for as long as the combined flows keep emitting.
 */
package tormevan.app.ui.screens.rentalcalendar

import app.preferences.toDate
import app.calendar.CalendarMonth
import kotlinx.coroutines.flow.filterNotNull
import java.time.OffsetDateTime
import java.time.Year
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

// Rebuilds the calendar months whenever the localization or the rider settings change.
internal suspend fun collectMonths(model: CalendarViewModel) {
    combine(
        model.repository.localization(),
        model.availabilityRepository.settings().filterNotNull(),
    ) { localization, settings ->
        val now = model.clock.getPreferences().first()
        // The date is placed at the UTC offset, so month boundaries follow UTC.
        val start: OffsetDateTime = now.toDate().atOffset(ZoneOffset.UTC)
        val months = ArrayList<CalendarMonth>()
        // One entry for every month touched between now and the end of the bookable period
        val monthCount = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), start.plusDays(settings.rentalCalendarMaxDays.toLong())) + 1L
        for (index in 0L until monthCount) {
            // plusMonths clamps the day, e.g. 31 Jan plus 1 is 28 Feb; only the year, month and
            // first weekday are read.
            val date = start.plusMonths(index)
            val month = date.month
            val monthName = month.name.lowercase(Locale.ROOT)
            // Needed so February gets 29 days in leap years.
            val leap = Year.isLeap(date.year.toLong())
            // The weekday is that of the first of the month, reached by stepping back dayOfMonth
            // minus 1 days.
            months.add(
                CalendarMonth(
                    localization.translate("month.$monthName"),
                    date.year,
                    month.length(leap),
                    date.monthValue,
                    date.minusDays(date.dayOfMonth - 1L).dayOfWeek
                )
            )
        }
        model.reduce(null, MonthsStateUpdater(months, settings))
    }.collect()
}
