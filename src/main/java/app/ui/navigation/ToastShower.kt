/*
 * Shows each incoming toast at the bottom centre, raised by the given pixel offset, replacing the
 * previous toast held in the shared state.
 */
package app.ui.navigation

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class ToastShower(
    private val context: Context,
    private val toastState: MutableState<Toast?>,
    private val yOffset: Int
) : FlowCollector<ToastData> {
    override suspend fun emit(value: ToastData) {
        // Cancelling first keeps toasts from queuing up; the new toast is then stored so the next
        // event can cancel it.
        toastState.value?.cancel()

        val toast = Toast.makeText(context, value.message, value.duration)
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, yOffset)
        toast.show()
        toastState.value = toast
    }
}
