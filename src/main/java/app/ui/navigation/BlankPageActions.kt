/*
 * Small navigation helpers: two thin forwards to Navigator's blank-page calls, one of them usable
 * as a suspend block, and a NavController extension that sets a result only when a key is present.
 */
package app.ui.navigation

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the blank page of the fragment host again (after a logout), so the drawer/map fragment
 * is left.
 */
internal fun navigateToBlankPageAction(navigator: Navigator) {
    navigator.navigateToBlankPage()
}

/**
 * Coroutine block that hides the blank page, so the fragment host moves on to the map; built as
 * `HideBlankPageAction(navigator, null)` and launched in the navigator's scope.
 */
class HideBlankPageAction(
    private val navigator: Navigator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the block's whole work is the single hideBlankPage call.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        navigator.hideBlankPage()
    }
}

/**
 * A NavigateUpWithResult without a key delivers no result.
 */
@JvmName("setResultIfKey")
internal fun androidx.navigation.NavController.setResult(key: String?, value: Any?) {
    // With a null key the call returns without setting anything.
    if (key != null) setResult(key, value)
}
