/*
 * Observes navigation results stored in a SavedStateHandle. All three forms end in one coroutine
 * launched in the caller's scope, and the returned Job can cancel it early. The handler's boolean
 * decides whether a result is removed after handling; collectNavigationResult always answers true.
 */
package app.extensions

import androidx.lifecycle.SavedStateHandle
import app.ui.base.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Watches this back stack entry's saved state for the result stored under [key] and hands each
 * stored value to [onResult] for as long as [scope] lives; a result the handler answers true for
 * is removed, so it is handled once.
 */
fun <T> SavedStateHandle.observeNavigationResult(
    key: BaseViewModel.ViewState,
    scope: CoroutineScope,
    onResult: suspend (result: T) -> Boolean,
): Job {
    // The typed handler is cast to its erased form. A stored value that is not a T fails only when
    // the handler uses it.
    @Suppress("UNCHECKED_CAST")
    return scope.launch(block = ObserveNavigationResultItemInner(key, this, onResult as suspend (Any?) -> Boolean))
}

/**
 * The same, for a handler written as a suspend lambda class (its invoke takes the result and the
 * continuation).
 */
fun SavedStateHandle.launchIn(key: BaseViewModel.ViewState, scope: CoroutineScope, block: (Any?, Any?) -> Any?): Job {
    // The raw two-argument function is cast to the suspend form, so it must be a suspend lambda.
    @Suppress("UNCHECKED_CAST")
    return observeNavigationResult(key, scope, block as suspend (Any?) -> Boolean)
}

/**
 * The home screen's form: watches [results] (a back stack entry's saved state) for the result under
 * [key] while [scope] lives and hands each to [onResult]; every result is handled once (removed).
 */
fun collectNavigationResult(
    results: SavedStateHandle,
    key: BaseViewModel.ViewState,
    scope: CoroutineScope,
    onResult: suspend (result: Any?) -> Unit,
): Job = results.observeNavigationResult<Any?>(key, scope) { result ->
    onResult(result)
    // Always true, so every result is removed after onResult returns.
    true
}
