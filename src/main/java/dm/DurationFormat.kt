/*
 * Splits a count of seconds into hours, minutes and seconds and prints them with Locale.US digits.
 */
package dm

import java.util.Locale

/**
 * The home header's countdowns (the reservation's time left, the ID check's time left) as a clock:
 * "14:05" (minutes and seconds) under an hour, "1:02:03" from an hour on; a negative count shows
 * as 0:00.
 */
object DurationFormat {
    @JvmStatic
    fun formatSeconds(seconds: Int): String {
        val total = seconds.coerceAtLeast(0)
        val hours = total / 3600
        val minutes = total % 3600 / 60
        // Example: 3723 gives 1, 2 and 3, printed as "1:02:03"; 845 gives 0, 14 and 5, printed as
        // "14:05".
        val rest = total % 60
        return if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device locale is.
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, rest)
        }
    }
}
