package calendardialog

import java.io.Serializable

// Serializable start and end dates of the chosen calendar range
data class CalendarDateRange(
    val startDate: String,
    val endDate: String
) : Serializable {
    /**
     * Prints under the label CalendarResult, not under this class's name.
     */
    override fun toString(): String {
        return "CalendarResult(startDate=$startDate, endDate=$endDate)"
    }
}
