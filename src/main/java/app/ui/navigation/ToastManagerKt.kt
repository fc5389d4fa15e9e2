/*
 * Shows toasts from a ToastManager while the screen is at least STARTED, placing each one at the
 * bottom centre, raised by 56dp.
 */
package app.ui.navigation

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

@Composable
fun ObserveToastEvents(toastManager: ToastManager) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current
    // Remembered across recompositions so the shower can cancel the toast still on screen.
    val toastState = remember { mutableStateOf<Toast?>(null) }
    // The pixel value depends on screen density: at density 2.0, 56dp gives 112px.
    val yOffset = with(LocalDensity.current) { 56.dp.roundToPx() }

    LaunchedEffect(Unit) {
        toastManager.eventsFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .collect(
                ToastShower(
                    context = context,
                    toastState = toastState,
                    yOffset = yOffset
                )
            )
    }
}
