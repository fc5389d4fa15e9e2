package calendardialog

import app.format.toTimeComponent

// Formats a slot index as an hours:minutes label at the given step
class MinuteLabelFormatter(private val stepMinutes: Int) : (Int) -> String {
    override fun invoke(i: Int): String {
        // Step 15 at index 5 gives 75 minutes, shown as 1 and 15.
        val totalMin = i * stepMinutes
        val hours = totalMin / 60
        val minutes = totalMin % 60
        return "${hours.toTimeComponent()}:${minutes.toTimeComponent()}"
    }
}
