package app.util

/**
 * A count of seconds as minutes and seconds, the way the taxi search shows how long it has been
 * looking: 0 -> "0:00", 75 -> "1:15", 3600 -> "60:00".
 */
fun formatIndex(seconds: Int): String {
    val total = if (seconds < 0) 0 else seconds
    return "%d:%02d".format(total / 60, total % 60)
}
