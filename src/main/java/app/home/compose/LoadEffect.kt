/*
 * Suspends until the anchored draggable state's settle call completes.
 */
package app.home.compose

import app.ui.components.AnchoredDraggableState

class LoadEffect(private val flowSource: AnchoredDraggableState) {
    suspend fun run() {
        flowSource.settle()
    }
}
