package app.home.compose

import app.ui.components.AnchoredDraggableState

/**
 * Suspending wrapper that calls the source's action once when run.
 */
class ReloadEffect(private val flowSource: AnchoredDraggableState) {
    suspend fun run() {
        flowSource.settle()
    }
}
