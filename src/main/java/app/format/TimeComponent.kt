package app.format

/** An hour or minute as two digits, e.g. 9 -> "09", 30 -> "30". */
fun Int.toTimeComponent(): String = toString().padStart(2, '0')
