/*
 * Serves as a DisposableEffect body: on entry it stores the launcher in state.onSelect and returns
 * a PromoStateDisposable wrapping that same state.
 */
package app.promocode.permission

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectScope

class PromoStateUpdater(

    val state: PromoState,

    val launcher: ManagedActivityResultLauncher<String, Boolean>,
) : (
    DisposableEffectScope,
) -> Any {

    override fun invoke(scope: DisposableEffectScope): Any {
        state.onSelect = launcher
        return PromoStateDisposable(state)
    }
}
