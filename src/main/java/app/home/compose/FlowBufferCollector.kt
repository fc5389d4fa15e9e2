package app.home.compose

import androidx.compose.animation.core.TweenSpec
import app.ui.components.f2_2
import app.ui.components.g2_2
import app.ui.components.x3_2

class FlowBufferCollector(private val flowSource: f2_2) {
    suspend fun run() {
        val swipeableState = flowSource.a
        // Collects the state's stream, passing the Open value and a 256/50 spec.
        swipeableState.j.collect(x3_2(g2_2.Open, swipeableState, TweenSpec(256, 50)))
    }
}
