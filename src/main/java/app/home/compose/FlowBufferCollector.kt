/*
 * Feeds every value of the anchored state's valueFlow to a SwipeableStateCollector aimed at
 * DrawerValue.Open, using a 256 ms tween delayed by 50 ms.
 */
package app.home.compose

import androidx.compose.animation.core.TweenSpec
import app.ui.components.AnchoredDraggableState
import androidx.compose.material.DrawerValue
import app.ui.components.SwipeableStateCollector

class FlowBufferCollector(private val flowSource: AnchoredDraggableState) {
    suspend fun run() {
        val swipeableState = flowSource.anchorState
        swipeableState.valueFlow.collect(SwipeableStateCollector(DrawerValue.Open, swipeableState, TweenSpec(256, 50)))
    }
}
