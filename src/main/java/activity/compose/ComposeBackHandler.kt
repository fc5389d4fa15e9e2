/*
 * Registers a back-press callback for as long as the composable stays in composition, tied to the
 * current lifecycle owner, and routes each press to the latest onBack lambda. The dispatcher comes
 * from OnBackPressedDispatcherOwners, so a missing owner throws.
 */
package activity.compose

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

object ComposeBackHandler {
    @Composable
    fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
        // Holding onBack as updated state lets the remembered callback call the newest lambda
        // without being recreated.
        val currentOnBack: () -> Unit by rememberUpdatedState(onBack)
        val backCallback = remember {
            object : OnBackPressedCallback(enabled) {
                override fun handleOnBackPressed() { currentOnBack() }
            }
        }
        // Runs after every successful recomposition and keeps the callback's enabled flag in step
        // with the parameter, since the remembered object only saw the first value.
        SideEffect { backCallback.isEnabled = enabled }
        val backDispatcher = checkNotNull(OnBackPressedDispatcherOwners.currentOnBackPressedDispatcherOwner()) { "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner" }.onBackPressedDispatcher
        val lifecycleOwner = LocalLifecycleOwner.current
        // When the lifecycle owner or dispatcher changes, onDispose removes the old registration
        // before the callback is added again.
        DisposableEffect(lifecycleOwner, backDispatcher) {
            backDispatcher.addCallback(lifecycleOwner, backCallback)
            onDispose { backCallback.remove() }
        }
    }
}
