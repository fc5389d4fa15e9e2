package app.rent.ui

import androidx.compose.runtime.Composable
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.TweenSpec

// Delayed tween while the segment targets true, instant otherwise.
internal val visibilityAnimationSpec: @Composable Transition.Segment<Boolean>.() -> TweenSpec<Float> = {
  if (targetState) {
    // Entering: a 300 ms tween starting after a 100 ms delay; leaving: a zero-length tween, so it
    // hides at once.
    tween(300, 100)
  } else {
    tween(0)
  }
}
