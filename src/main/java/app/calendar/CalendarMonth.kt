package app.calendar

import java.time.DayOfWeek

data class CalendarMonth(val name: String, val year: Int, val numDays: Int, val monthNumber: Int, val startDayOfWeek: DayOfWeek) {
    val days: List<String>
    init {
        val list = mutableListOf<String>()
        // blank cells before the first day of the month
        repeat(startDayOfWeek.ordinal){
            list.add("")
        }
        for (i in 1..numDays){
            list.add(i.toString())
        }
        days = list.toList()
    }

    // days split into rows of seven, the last row padded with blank cells
    val weeks by lazy {
        days.chunked(7).map { week ->
            val missing = 7 - week.size
            if (missing != 0) {
                val padded = ArrayList(week)
                repeat(missing) { padded.add("") }
                padded
            } else {
                week
            }
        }
    }
}
