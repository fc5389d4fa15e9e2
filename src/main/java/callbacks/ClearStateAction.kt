package callbacks

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusRequester

/** Triggers the held state and returns a new callback. */
class ClearStateAction(private val stateHolder: FocusRequester) : (DisposableEffectScope) -> NoOpCallback {
    override fun invoke(clearResult: DisposableEffectScope): NoOpCallback {
        // Ignores clearResult; the state call runs before the callback is returned.
        stateHolder.requestFocus()
        return NoOpCallback()
    }
}
