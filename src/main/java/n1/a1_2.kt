/*
 * Pointer-input step that waits for a down event at least 40 ms after the stored change's uptime.
 * It discards earlier downs and returns the first one that qualifies.
 */
package n1

import androidx.compose.foundation.gestures.awaitFirstDown

class a1_2(
    private val firstUp: androidx.compose.ui.input.pointer.PointerInputChange
) {
    suspend operator fun androidx.compose.ui.input.pointer.AwaitPointerEventScope.invoke(): androidx.compose.ui.input.pointer.PointerInputChange {
        val start = firstUp.uptimeMillis
        viewConfiguration.doubleTapMinTimeMillis
        // Downs arriving less than 40 ms after the first one are skipped
        val deadline = start + 40L

        var event: androidx.compose.ui.input.pointer.PointerInputChange
        // For example, with a start of 1000 ms, downs at 1020 and 1039 are skipped and a down at
        // 1040 is returned.
        do {
            event = awaitFirstDown() as androidx.compose.ui.input.pointer.PointerInputChange
        } while (event.uptimeMillis < deadline)
        return event
    }
}
