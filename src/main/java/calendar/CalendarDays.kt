package calendar

import app.calendar.CalendarMonth

/**
 * Orders two calendar days (day of month with its month): positive when [first] comes after
 * [second], negative when before, 0 on the same day. A blank day (a padding cell) counts as 0.
 */
fun compareScores(first: Pair<String, CalendarMonth>, second: Pair<String, CalendarMonth>): Int =
    score(first).compareTo(score(second))

private fun score(day: Pair<String, CalendarMonth>): Int =
    day.second.year * 10_000 + day.second.monthNumber * 100 + (day.first.toIntOrNull() ?: 0)
