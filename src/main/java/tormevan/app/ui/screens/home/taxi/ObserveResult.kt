/*
 * Wraps ObserveNavigationResultItemInner in a coroutine launched in the given scope; cancelling
 * the returned Job stops the observation.
 */
package tormevan.app.ui.screens.home.taxi

import androidx.lifecycle.SavedStateHandle
import app.extensions.ObserveNavigationResultItemInner
import app.ui.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Collects, in [scope], the result stored in [handle] under [item]'s key and hands each one to
 * [onResult]; a handled result is removed from the saved state.
 */
internal fun observeResult(
    handle: SavedStateHandle,
    item: BaseViewModel.ViewState,
    scope: CoroutineScope,
    onResult: suspend (Any?) -> Unit,
): Job = scope.launch {
    ObserveNavigationResultItemInner(item, handle) { result ->
        onResult(result)
        // Every result is reported as handled, and only after the suspending onResult has
        // returned.
        true
    }.invoke(this)
}
