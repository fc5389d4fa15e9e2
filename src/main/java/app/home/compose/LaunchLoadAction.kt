/*
 * Callback that starts a coroutine in the given scope to settle the anchored state, so invoke
 * returns without waiting.
 */
package app.home.compose

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.components.AnchoredDraggableState

class LaunchLoadAction(
    private val scope: CoroutineScope,
    private val flowSource: AnchoredDraggableState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            LoadEffect(flowSource).run()
        }
    }
}
